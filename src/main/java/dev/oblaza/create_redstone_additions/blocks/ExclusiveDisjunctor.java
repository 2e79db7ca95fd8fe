/*
 * An exclusive-or gate on DiodeBlock with the same layout as the OR gate: two side inputs, a
 * single boolean f_52496_ and a fixed 15 output toward f_54117_. m_7312_ returns 15 only when
 * exactly one side reads at least 1. m_7320_ turns that into f_52496_ at placement, and later
 * changes come from inherited DiodeBlock behaviour because no update handler is overridden. Unlike
 * the other gates here, its properties set no light level.
 */
package dev.oblaza.create_redstone_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;

public class ExclusiveDisjunctor extends DiodeBlock {

	public ExclusiveDisjunctor() {
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_154663_).m_60913_(0, 0));
	}


	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_, f_52496_);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState state = super.m_5573_(ctx);
		// Placement reads both sides at once, so a gate dropped beside exactly one powered input
		// starts on.
		return state.m_61124_(f_52496_, m_7320_(ctx.m_43725_(), ctx.m_8083_(), state));
	}

	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		if (direction != null) {
			Direction dirFront = state.m_61143_(f_54117_);
			Direction dirRight = dirFront.m_122427_();
			Direction dirLeft = dirFront.m_122428_();

			// The front and both turns connect, matching the three sides the gate uses; null
			// connects on every side.
			return direction == dirFront || direction == dirRight || direction == dirLeft;
		}

		return true;
	}

	@Override
	public int m_6378_(BlockState blockState, BlockGetter getter, BlockPos pos, Direction dir) {
		// All or nothing: 15 toward f_54117_ while f_52496_ is true, 0 otherwise.
		if (!blockState.m_61143_(f_52496_)) return 0;
		return (blockState.m_61143_(f_54117_) == dir ? m_5968_(getter, pos, blockState) : 0);
	}

	protected int m_5968_(BlockGetter getter, BlockPos pos, BlockState blockState) {
		return 15;
	}

	@Override
	protected boolean m_7320_(Level level, BlockPos pos, BlockState state) {
		// True only when m_7312_ returned 15.
		return m_7312_(level, pos, state) > 0;
	}

	@Override
	protected int m_7312_(Level level, BlockPos pos, BlockState state) {
		Direction direction = state.m_61143_(f_54117_);
		Direction directionRight = direction.m_122428_();
		Direction directionLeft = direction.m_122427_();
		BlockPos blockposRight = pos.m_121945_(directionRight);
		BlockPos blockposLeft = pos.m_121945_(directionLeft);
		int powerRight = level.m_277185_(blockposRight, directionRight);
		int powerLeft = level.m_277185_(blockposLeft, directionLeft);

		// Each side is reduced to on or off first, then combined with XOR. Example: right 5 and
		// left 0 gives 15, right 5 and left 2 gives 0 because both count as on, and both at 0
		// gives 0.
		if ((powerRight >= 1) ^ (powerLeft >= 1)) return 15;
		else return 0;
	}

	/*===============
		Helpers
	===============*/

	private static void makeParticle(BlockState state, LevelAccessor level, BlockPos pos) {
		// Dust at the centre, 0.35 up, pulled 0.1 along the reversed f_54117_.
		Direction direction = state.m_61143_(f_54117_).m_122424_();
		double x = pos.m_123341_() + 0.5d - 0.1d * direction.m_122429_();
		double y = pos.m_123342_() + 0.35d;
		double z = pos.m_123343_() + 0.5d - 0.1d * direction.m_122431_();
		level.m_7106_(new DustParticleOptions(DustParticleOptions.f_175788_, 0.9f), x, y, z, 0.0d, 0.0d, 0.0d);
	}

	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// Particles only while on and when the random float exceeds 0.4.
		if (state.m_61143_(f_52496_) && random.m_188501_() > 0.4f) {
			makeParticle(state, level, pos);
		}
	}

	/**
	 * Always a delay of 0.
	 */
	protected int m_6112_(BlockState blockState) {
		return 0;
	}
}
