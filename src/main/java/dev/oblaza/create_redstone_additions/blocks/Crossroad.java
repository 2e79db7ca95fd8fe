package dev.oblaza.create_redstone_additions.blocks;

import dev.oblaza.create_redstone_additions.init.CreateRedstoneAdditionsModBlocks;
import dev.oblaza.create_redstone_additions.util.CreateRedstoneAdditionsLightLevels;
import dev.oblaza.create_redstone_additions.util.CreateRedstoneAdditionsNeighbourUpdates;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;

/**
 * Two lines cross here without mixing. The main line runs along f_54117_ as the Diode's does and
 * keeps its level in POWER; the flank line runs across it, from the f_54117_.m_122427_() side to
 * the opposite one, and keeps its level in FLANK_POWER.
 */
public class Crossroad extends DiodeBlock {

	public static final IntegerProperty POWER = IntegerProperty.m_61631_("main_power", 0, 15);
	public static final IntegerProperty FLANK_POWER = IntegerProperty.m_61631_("flank_power", 0, 15);

	public Crossroad() {
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_154663_).m_60913_(0, 0).m_60953_(CreateRedstoneAdditionsLightLevels::computeLightLevel));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_, POWER, FLANK_POWER);
	}

	@Override
	public @NotNull BlockState m_5573_(@NotNull BlockPlaceContext ctx) {
		return withInputs(ctx.m_43725_(), ctx.m_8083_(), super.m_5573_(ctx));
	}

	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		// Both lines have two ends, so wires attach on all four sides.
		return direction != Direction.UP && direction != Direction.DOWN;
	}

	@Override
	public int m_6378_(BlockState blockState, @NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull Direction dir) {
		Direction direction = blockState.m_61143_(f_54117_);
		if (dir == direction) return blockState.m_61143_(POWER);
		return dir == direction.m_122427_() ? blockState.m_61143_(FLANK_POWER) : 0;
	}

	/**
	 * Reads the input at the f_54117_ side as the Diode reads its own, so each step through the
	 * crossroad loses one level.
	 */
	@Override
	protected int m_7312_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
		return ((Diode) CreateRedstoneAdditionsModBlocks.DIODE_BLOCK.get()).m_7312_(level, pos, state);
	}

	@Override
	public void m_6861_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Block block, @NotNull BlockPos fromPos, boolean isMoving) {
		// Without a block to stand on, the host's diode handling breaks it off.
		if (!state.m_60710_(level, pos)) {
			super.m_6861_(state, level, pos, block, fromPos, isMoving);
			return;
		}
		// Both lines are updated at once; a changed state tells both outputs through m_52580_.
		if (!level.f_46443_) {
			level.m_7731_(pos, withInputs(level, pos, state), 2);
		}
	}

	@Override
	public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
		// A tick, such as the one placement schedules, updates both lines as a neighbour change does.
		level.m_7731_(pos, withInputs(level, pos, state), 2);
	}

	@Override
	protected int m_6112_(@NotNull BlockState blockState) {
		return 0;
	}

	@Override
	protected void m_52580_(@NotNull Level level, BlockPos pos, BlockState state) {
		// The main line gives out at the front, the flank line on the side away from its input.
		Direction direction = state.m_61143_(f_54117_);
		CreateRedstoneAdditionsNeighbourUpdates.updateOutputs(level, pos, this, EnumSet.of(direction.m_122424_(), direction.m_122428_()));
	}

	private BlockState withInputs(Level level, BlockPos pos, BlockState state) {
		// The flank input is read as the main input of a crossroad turned to face it.
		int flankPower = m_7312_(level, pos, state.m_61124_(f_54117_, state.m_61143_(f_54117_).m_122427_()));
		return state.m_61124_(POWER, m_7312_(level, pos, state)).m_61124_(FLANK_POWER, flankPower);
	}
}
