/*
 * A NOT gate on DiodeBlock: m_7312_ reads the neighbour one step along f_54117_, also taking the
 * f_55500_ level when that neighbour is wire. m_7320_ is true only when that reading is 0, and
 * f_52496_ holds the result from placement on. m_6378_ emits a fixed 15 toward f_54117_ while it
 * is true. Dust appears while it is false, which is the reverse of the other gates.
 */
package dev.oblaza.create_redstone_additions.blocks;

import dev.oblaza.create_redstone_additions.util.CreateRedstoneAdditionsLightLevels;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;

public class Inverter extends DiodeBlock {

	public Inverter() {
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_154663_).m_60913_(0, 0).m_60953_(CreateRedstoneAdditionsLightLevels::computeLightLevel));
	}


	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_, f_52496_);
	}

	@Override
	public @NotNull BlockState m_5573_(@NotNull BlockPlaceContext ctx) {
		BlockState state = super.m_5573_(ctx);
		// With nothing feeding the input, the inverter is placed on; any positive reading places
		// it off.
		return state.m_61124_(f_52496_, m_7320_(ctx.m_43725_(), ctx.m_8083_(), state));
	}

	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		if (direction != null) {
			Direction dirFront = state.m_61143_(f_54117_);
			// Only the f_54117_ side and dirBack connect, as on the diode; null connects on every
			// side.
			Direction dirBack = dirFront.m_122424_();

			return direction == dirFront || direction == dirBack;
		}

		return true;
	}

	@Override
	public int m_6378_(BlockState blockState, @NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull Direction dir) {
		// Output is 15 toward f_54117_ while f_52496_ is true, and 0 on every other side or when
		// off.
		if (!blockState.m_61143_(f_52496_)) return 0;
		return (blockState.m_61143_(f_54117_) == dir ? m_5968_(getter, pos, blockState) : 0);
	}

	protected int m_5968_(@NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull BlockState blockState) {
		// Fixed at 15, independent of the input level.
		return 15;
	}

	// On while the input is unpowered
	@Override
	protected boolean m_7320_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
		return m_7312_(level, pos, state) <= 0;
	}

	@Override
	protected int m_7312_(Level level, BlockPos pos, BlockState state) {
		Direction direction = state.m_61143_(f_54117_);
		BlockPos blockpos = pos.m_121945_(direction);
		int power = level.m_277185_(blockpos, direction);
		// A reading of 15 or more returns at once, with no block lookup. Below that, the larger of
		// the reading and a wire neighbour's f_55500_ level wins. Example: reading 0 beside wire
		// at 6 gives 6, which turns the inverter off.
		if (power >= 15) {
			return power;
		} else {
			BlockState blockstate = level.m_8055_(blockpos);
			return Math.max(power, blockstate.m_60713_(Blocks.f_50088_) ? blockstate.m_61143_(RedStoneWireBlock.f_55500_) : 0);
		}
	}

	/*===============
		Helpers
	===============*/

	private static void makeParticle(BlockState state, LevelAccessor level, BlockPos pos) {
		// Same dust spot as the other gates: centre, 0.35 up, shifted 0.1 by the reversed
		// f_54117_.
		Direction direction = state.m_61143_(f_54117_).m_122424_();
		double x = pos.m_123341_() + 0.5d - 0.1d * direction.m_122429_();
		double y = pos.m_123342_() + 0.35d;
		double z = pos.m_123343_() + 0.5d - 0.1d * direction.m_122431_();
		level.m_7106_(new DustParticleOptions(DustParticleOptions.f_175788_, 0.9f), x, y, z, 0.0d, 0.0d, 0.0d);
	}


	@Override
	public void m_214162_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource random) {
		// Dust shows while f_52496_ is false, which is when the input is powered and the output is
		// off.
		if (!state.m_61143_(f_52496_) && random.m_188501_() > 0.4f) {
			makeParticle(state, level, pos);
		}
	}

	protected int m_6112_(@NotNull BlockState blockState) {
		// A constant delay of 0 for every state.
		return 0;
	}
}
