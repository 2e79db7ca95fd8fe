// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: redstone wire that only holds the level it is set to and gives it on every side.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RedStoneWireBlock extends Block {
    public static final IntegerProperty f_55500_ = BlockStateProperties.f_61426_;

    public RedStoneWireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55500_);
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter getter, BlockPos pos, Direction direction) {
        return state.m_61143_(f_55500_);
    }
}
