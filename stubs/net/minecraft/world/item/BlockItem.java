// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the item of a block; placing it asks the block for its placed state, sets that state and lets the block finish its placement.
// A state that can't stand there is not placed, and null is returned.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public BlockState place(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = block.m_5573_(context);
        if (!state.m_60710_(level, pos)) return null;
        level.m_7731_(pos, state, 3);
        block.m_6402_(level, pos, level.m_8055_(pos));
        return state;
    }
}
