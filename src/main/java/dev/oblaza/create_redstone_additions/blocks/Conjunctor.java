/*
 * Defines a redstone diode block that outputs a full signal only while both of its sides are
 * powered. Its state stores the facing together with POWER_TYPE, which records which sides carry
 * input. m_7312_ reads the two side inputs and stores the result. m_7321_ schedules a tick when
 * that result changes, and m_213897_ settles the stored value on that tick. m_6378_ and the
 * particle code read POWER_TYPE rather than the live inputs, so the output lags until the stored
 * state is updated.
 */
package dev.oblaza.create_redstone_additions.blocks;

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
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.ticks.TickPriority;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("deprecation")
public class Conjunctor extends DiodeBlock {
    // 0 = no side input, 1 = right side only, 2 = left side only, 3 = both sides
    public static final IntegerProperty POWER_TYPE = IntegerProperty.m_61631_("power_type", 0, 3);

    public Conjunctor() {
        // Strength is zero for both values, and light comes from
        // CreateRedstoneAdditionsLightLevels.computeLightLevel for each state.
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_154663_).m_60913_(0.0F, 0.0F).m_60953_(CreateRedstoneAdditionsLightLevels::computeLightLevel));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered, because every method here reads f_54117_ or
        // POWER_TYPE from the state.
        builder.m_61104_(f_54117_, POWER_TYPE);
    }

    @Override
    @NotNull
    public BlockState m_5573_(@NotNull BlockPlaceContext ctx) {
        // Only 3 or 0 can be stored at placement, so a block placed beside a single powered side
        // starts at 0 until a later update stores 1 or 2.
        BlockState state = super.m_5573_(ctx);
        return state.m_61124_(POWER_TYPE, this.m_7320_(ctx.m_43725_(), ctx.m_8083_(), state) ? 3 : 0);
    }

    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // A null direction accepts any connection. Otherwise the front and the two sides connect
        // and the back is refused.
        if (direction != null) {
            Direction dirFront = state.m_61143_(f_54117_);
            Direction dirRight = dirFront.m_122427_();
            Direction dirLeft = dirFront.m_122428_();
            return direction == dirFront || direction == dirRight || direction == dirLeft;
        }
        return true;
    }

    @Override
    public int m_6378_(BlockState blockState, @NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull Direction dir) {
        // Output depends only on the stored POWER_TYPE, so a new pair of inputs has no effect
        // until a tick writes 3.
        if (blockState.m_61143_(POWER_TYPE) != 3) return 0;
        // The full signal of 15 from m_5968_ goes only toward the facing direction, and every
        // other side gives 0.
        return blockState.m_61143_(f_54117_) == dir ? this.m_5968_(getter, pos, blockState) : 0;
    }

    @Override
    protected int m_5968_(@NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull BlockState blockState) {
        return 15;
    }

    @Override
    protected boolean m_7320_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
        // True only when both sides are powered, whereas a single side input (1 or 2) counts as
        // unpowered.
        return this.m_7312_(level, pos, state) == 3;
    }

    /**
     * For example, with only the left neighbour powered this returns 2. Any input strength of at
     * least 1 counts as powered.
     */
    protected int m_7312_(Level level, BlockPos pos, BlockState state) {
        Direction direction = state.m_61143_(f_54117_);
        Direction directionRight = direction.m_122428_();
        Direction directionLeft = direction.m_122427_();
        BlockPos blockposRight = pos.m_121945_(directionRight);
        BlockPos blockposLeft = pos.m_121945_(directionLeft);
        // The check for both sides comes first, so 3 wins over 1 or 2. Once the conjunctor stands at
        // pos, each powered result also writes POWER_TYPE to the level as a side effect; before
        // placement nothing is written.
        if (level.m_277185_(blockposRight, directionRight) >= 1 && level.m_277185_(blockposLeft, directionLeft) >= 1) {
            if (level.m_8055_(pos).m_60713_(this)) level.m_7731_(pos, state.m_61124_(POWER_TYPE, 3), 2);
            return 3;
        } else if (level.m_277185_(blockposLeft, directionLeft) >= 1) {
            if (level.m_8055_(pos).m_60713_(this)) level.m_7731_(pos, state.m_61124_(POWER_TYPE, 2), 2);
            return 2;
        } else {
            if (level.m_277185_(blockposRight, directionRight) >= 1) {
                if (level.m_8055_(pos).m_60713_(this)) level.m_7731_(pos, state.m_61124_(POWER_TYPE, 1), 2);
                return 1;
            }
            // When neither side is powered, nothing is written to the level, so the caller must
            // store 0 itself.
            return 0;
        }
    }

    private static void makeParticle(BlockState state, LevelAccessor level, BlockPos pos) {
        // The dust is nudged 0.1 against this direction's x and z steps. For example, an x step of
        // 1 puts it at pos.x + 0.4.
        Direction direction = state.m_61143_(f_54117_).m_122424_();

        double x = pos.m_123341_() + 0.5 - 0.1D * direction.m_122429_();
        double y = pos.m_123342_() + 0.35;
        double z = pos.m_123343_() + 0.5 - 0.1D * direction.m_122431_();
        level.m_7106_(new DustParticleOptions(DustParticleOptions.f_175788_, 0.9f), x, y, z, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        if (!m_7346_(level, pos, state)) {
            int oldType = state.m_61143_(POWER_TYPE);
            int newType = this.m_7312_(level, pos, state);
            if (oldType != newType) {
                level.m_7731_(pos, state.m_61124_(POWER_TYPE, newType), 2);
            } else {
                // If nothing changed, the tick is scheduled again with the delay from m_6112_.
                level.m_186464_(pos, this, this.m_6112_(state), TickPriority.VERY_HIGH);
            }
        }
    }

    @Override
    protected void m_7321_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
        if (!m_7346_(level, pos, state)) {
            int oldType = state.m_61143_(POWER_TYPE);
            int newType = this.m_7312_(level, pos, state);
            // A tick is scheduled only on a change, and not when m_183588_ reports one already
            // pending for this position and block, so ticks do not pile up.
            if (oldType != newType && !level.m_183326_().m_183588_(pos, this)) {
                TickPriority tickpriority = TickPriority.HIGH;
                if (this.m_52573_(level, pos, state)) {
                    tickpriority = TickPriority.EXTREMELY_HIGH;
                } else if (oldType == 3) {
                    tickpriority = TickPriority.VERY_HIGH;
                }

                level.m_186464_(pos, this, this.m_6112_(state), tickpriority);
            }
        }
    }

    @Override
    public void m_214162_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        // Particles appear only in the fully powered state, and only when the random float exceeds
        // 0.4.
        if (state.m_61143_(POWER_TYPE) == 3 && random.m_188501_() > 0.4f) {
            makeParticle(state, level, pos);
        }
    }

    @Override
    protected int m_6112_(@NotNull BlockState blockState) {
        // A delay of 0 is passed to every tick this block schedules.
        return 0;
    }
}
