// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a diode-like block facing f_54117_: it reads its input, keeps f_52496_ in step by a scheduled
// tick (one 1 game tick after placement if it should turn on), and tells the block in front whenever its state changes.
// It stands on a block and breaks off (its drop is not kept) when a neighbour change finds none under it.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.ticks.TickPriority;

public abstract class DiodeBlock extends Block {
    public static final Property<Direction> f_54117_ = new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final Property<Boolean> f_52496_ = BlockStateProperties.f_61448_;

    protected DiodeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return defaultState().m_61124_(f_54117_, context.lookDirection().m_122424_());
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState) {
        m_52580_(level, pos, state);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state) {
        if (m_7320_(level, pos, state)) level.m_186464_(pos, this, 1, TickPriority.NORMAL);
    }

    @Override
    public boolean canSurvive(BlockGetter level, BlockPos pos) {
        // Here any block other than air below is enough. The host asks for a block whose top face
        // gives rigid support.
        return !level.m_8055_(pos.m_121945_(Direction.DOWN)).m_60713_(Blocks.AIR);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (state.m_60710_(level, pos)) m_7321_(level, pos, state);
        else level.m_7731_(pos, Blocks.AIR.defaultState(), 3);
    }

    protected void m_7321_(Level level, BlockPos pos, BlockState state) {
        if (state.m_61143_(f_52496_) != m_7320_(level, pos, state) && !level.m_183326_().m_183588_(pos, this)) {
            level.m_186464_(pos, this, m_6112_(state), TickPriority.HIGH);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Here the output simply follows the input. The host skips a locked diode, and a diode
        // that turns on after its input is gone still turns on and schedules a tick to turn off.
        level.m_7731_(pos, state.m_61124_(f_52496_, m_7320_(level, pos, state)), 2);
    }

    protected void m_52580_(Level level, BlockPos pos, BlockState state) {
        Direction direction = state.m_61143_(f_54117_);
        BlockPos front = pos.m_121945_(direction.m_122424_());
        level.m_46586_(front, this, pos);
        level.m_46590_(front, this, direction);
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter getter, BlockPos pos, Direction direction) {
        // Gives the output even while f_52496_ is false. The host gives 0 then.
        return state.m_61143_(f_54117_) == direction ? m_5968_(getter, pos, state) : 0;
    }

    protected int m_5968_(BlockGetter getter, BlockPos pos, BlockState state) {
        return 15;
    }

    protected abstract int m_7312_(Level level, BlockPos pos, BlockState state);

    protected boolean m_7320_(Level level, BlockPos pos, BlockState state) {
        return m_7312_(level, pos, state) > 0;
    }

    protected abstract int m_6112_(BlockState state);

    public boolean m_7346_(Level level, BlockPos pos, BlockState state) {
        return false;
    }

    public boolean m_52573_(BlockGetter getter, BlockPos pos, BlockState state) {
        return false;
    }
}
