/*
 * A one-way redstone block built on DiodeBlock that keeps a graded POWER level in its state next
 * to f_54117_. m_7312_ computes the input from the neighbour one step toward f_54117_, dropping
 * one level for wire and for this mod's diode and crossroad blocks. m_6861_ and the ServerLevel
 * tick m_213897_ write that value into POWER and call m_52580_, while m_7321_ only queues a tick
 * with delay m_6112_. m_6378_ then emits POWER only when asked about the f_54117_ side, and
 * m_214162_ shows dust while POWER is above zero.
 */
package dev.oblaza.create_redstone_additions.blocks;

import dev.oblaza.create_redstone_additions.init.CreateRedstoneAdditionsModBlocks;
import dev.oblaza.create_redstone_additions.util.CreateRedstoneAdditionsLightLevels;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.ticks.TickPriority;

import org.jetbrains.annotations.NotNull;

public class Diode extends DiodeBlock {

	/**
	 * Every stored level lives here: the update handlers write m_7312_ results into it, and
	 * m_6378_, m_5968_ and m_7320_ read it back, so the output changes only once the state is
	 * rewritten.
	 */
	public static final IntegerProperty POWER = BlockStateProperties.f_61426_;

	public Diode() {
		// Light for each state comes from CreateRedstoneAdditionsLightLevels.computeLightLevel,
		// and both m_60913_ arguments are 0.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_154663_).m_60913_(0, 0).m_60953_(CreateRedstoneAdditionsLightLevels::computeLightLevel));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// POWER has to be registered here next to f_54117_, or every POWER read and write in this
		// class would find no such property on the state.
		builder.m_61104_(f_54117_, POWER);
	}

	@Override
	public @NotNull BlockState m_5573_(@NotNull BlockPlaceContext ctx) {
		// The parent's placement state is taken first and POWER is filled from m_7312_, so a diode
		// set down beside a live input starts at that level and not at the default.
		BlockState state = super.m_5573_(ctx);
		return state.m_61124_(POWER, m_7312_(ctx.m_43725_(), ctx.m_8083_(), state));
	}

	@Override
	public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		// A null direction connects on any side; otherwise only the f_54117_ side and dirBack
		// connect, and the remaining sides are ignored.
		if (direction != null) {
			Direction dirFront = state.m_61143_(f_54117_);
			Direction dirBack = dirFront.m_122424_();

			return direction == dirFront || direction == dirBack;
		}

		return true;
	}

	@Override
	public int m_6378_(BlockState blockState, @NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull Direction dir) {
		// An unpowered diode answers 0 on every side before any neighbour is looked up.
		if (blockState.m_61143_(POWER) == 0) return 0;
		int power = m_5968_(getter, pos, blockState);
		BlockPos receiverPos = pos.m_121945_(dir.m_122424_());
		// Redstone wire on the receiving side gets one level less
		BlockState receiverState = getter.m_8055_(receiverPos);
		// Output goes only toward the f_54117_ direction. For example, POWER 7 gives 6 into
		// redstone wire and 7 into any other block. The zero guard never fires here, because the
		// check above has already returned.
		return (blockState.m_61143_(f_54117_) == dir ? (receiverState.m_60713_(Blocks.f_50088_) ? power > 0 ? power - 1 : 0 : power) : 0);
	}

	/**
	 * Returns the stored POWER, not a fresh read of the input, so the output shows the last value
	 * the update handlers wrote.
	 */
	protected int m_5968_(@NotNull BlockGetter getter, @NotNull BlockPos pos, BlockState blockState) {
		return blockState.m_61143_(POWER);
	}

	@Override
	protected boolean m_7320_(@NotNull Level level, @NotNull BlockPos pos, BlockState state) {
		// Counts as on whenever POWER is positive.
		return state.m_61143_(POWER) > 0;
	}

	@Override
	protected int m_7312_(Level level, BlockPos pos, BlockState state) {
		// The input neighbour sits one step toward f_54117_, and it is asked with f_54117_ as the
		// side.
		Direction direction = state.m_61143_(f_54117_);
		BlockPos blockpos = pos.m_121945_(direction);
		int power = level.m_277185_(blockpos, direction);
		BlockState blockstate = level.m_8055_(blockpos);
		// Input from another diode or a crossroad loses one level
		if (blockstate.m_60713_(CreateRedstoneAdditionsModBlocks.DIODE_BLOCK.get()) || blockstate.m_60713_(CreateRedstoneAdditionsModBlocks.CROSSROAD_BLOCK.get()))
			power = (power != 0) ? (power - 1) : 0;
		// Wire overrides the value computed above: its own f_55500_ level minus one, floored at 0.
		// Example: wire at 8 gives 7, a diode neighbour reading 8 also gives 7, and any other
		// block reading 8 passes 8 unchanged.
		return blockstate.m_60713_(Blocks.f_50088_) ? ((blockstate.m_61143_(RedStoneWireBlock.f_55500_)) == 0 ? 0 : blockstate.m_61143_(RedStoneWireBlock.f_55500_) - 1) : power;
	}

	@Override
	public void m_6861_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Block block, @NotNull BlockPos fromPos, boolean isMoving) {
		// Without a block to stand on, the host's diode handling breaks it off.
		if (!state.m_60710_(level, pos)) {
			// A block that fails m_60710_ is handed to the parent and left there, with no POWER
			// update tried.
			super.m_6861_(state, level, pos, block, fromPos, isMoving);
			return;
		}
		// The update is skipped when level.f_46443_ is true or when m_7346_ reports true for this
		// position.
		if (!level.f_46443_) {
			if (!this.m_7346_(level, pos, state)) {
				int newPower = this.m_7312_(level, pos, state);
				int oldPower = state.m_61143_(POWER);
				// POWER is written at once with flag 2 and m_52580_ gets the new state, so a
				// change at the input reaches the output in this same update instead of waiting
				// for a scheduled tick.
				if (oldPower != newPower) {
					BlockState updated = state.m_61124_(POWER, newPower);
					level.m_7731_(pos, updated, 2);
					this.m_52580_(level, pos, updated);
				}
			}
		}
	}

	@Override
	public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
		// Same recompute as the neighbour-change path, for ticks queued by m_7321_; when the input
		// matches POWER, nothing is written.
		if (!this.m_7346_(level, pos, state)) {
			int newPower = this.m_7312_(level, pos, state);
			if (state.m_61143_(POWER) != newPower) {
				level.m_7731_(pos, state.m_61124_(POWER, newPower), 2);
				this.m_52580_(level, pos, state);
			}
		}
	}

	@Override
	protected void m_7321_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
		if (!this.m_7346_(level, pos, state)) {
			// Only schedule a tick if none is already due this tick
			int oldPower = state.m_61143_(POWER);
			int newPower = this.m_7312_(level, pos, state);
			// Priority is picked in three steps: EXTREMELY_HIGH when m_52573_ holds, else
			// VERY_HIGH while the block still holds any power, else HIGH. Example: POWER 5 falling
			// to 0 with m_52573_ false gets VERY_HIGH.
			if (oldPower != newPower && !level.m_183326_().m_183588_(pos, this)) {
				TickPriority tickpriority = TickPriority.HIGH;
				if (this.m_52573_(level, pos, state)) {
					tickpriority = TickPriority.EXTREMELY_HIGH;
				} else if (oldPower > 0) {
					tickpriority = TickPriority.VERY_HIGH;
				}

				level.m_186464_(pos, this, this.m_6112_(state), tickpriority);
			}
		}
	}

	/**
	 * The delay handed to m_186464_ is always 0, whatever the state.
	 */
	protected int m_6112_(@NotNull BlockState blockState) {
		return 0;
	}

	@Override
	public void m_214162_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource random) {
		// Dust is drawn only while powered and only when random.m_188501_() exceeds 0.4.
		if (state.m_61143_(POWER) > 0 && random.m_188501_() > 0.4f) {
			makeParticle(state, level, pos);
		}
	}

	/*===============
		Helpers
	===============*/

	private static void makeParticle(BlockState state, LevelAccessor level, BlockPos pos) {
		// The particle sits at the block centre, 0.35 up, shifted 0.1 along the m_122424_ of
		// f_54117_ through its m_122429_ and m_122431_ components, which are subtracted. Example:
		// an m_122429_ of -1 puts x at 0.6 past the block corner.
		Direction direction = state.m_61143_(f_54117_).m_122424_();
		double x = pos.m_123341_() + 0.5d - 0.1d * direction.m_122429_();
		double y = pos.m_123342_() + 0.35d;
		double z = pos.m_123343_() + 0.5d - 0.1d * direction.m_122431_();
		level.m_7106_(new DustParticleOptions(DustParticleOptions.f_175788_, 0.9f), x, y, z, 0.0d, 0.0d, 0.0d);
	}

}
