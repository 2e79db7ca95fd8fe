// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the item of a block; placing it asks the block for its placed state, sets that state and lets the block finish its placement.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public BlockState place(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        context.m_43725_().m_7731_(context.m_8083_(), state, 3);
        block.m_6402_(context.m_43725_(), context.m_8083_(), context.m_43725_().m_8055_(context.m_8083_()));
        return state;
    }
}
