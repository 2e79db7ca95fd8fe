/*
 * A two-way redstone diode block: it takes the stronger of the signals at its front and back,
 * weakens it by ten, and emits the result from both ends. That strength lives in the POWER
 * block-state property. Placement, neighbor changes and scheduled ticks each recompute it with
 * m_7312_ and store it, and m_6378_ and m_5968_ read it back as output. Because m_6112_ returns 0,
 * every tick scheduled from placement or m_7321_ has no delay. When m_6861_ stores a new value it
 * then calls m_52580_, which notifies the neighbors on both ends.
 */
package dev.oblaza.create_redstone_additions.blocks;

import dev.oblaza.create_redstone_additions.util.CreateRedstoneAdditionsLightLevels;

import java.util.EnumSet;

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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.ticks.TickPriority;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

public class ResistorIV extends DiodeBlock {

    /**
     * POWER holds the current output strength. m_5968_, m_7320_, m_6378_ and the particle hook all
     * read their value from it.
     */
    public static final IntegerProperty POWER = BlockStateProperties.f_61426_;

    public ResistorIV() {
        // Both values passed to m_60913_ are zero. Light emission for each state is delegated to
        // CreateRedstoneAdditionsLightLevels.computeLightLevel.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283808_)
                .m_60918_(SoundType.f_154663_)
                .m_60913_(0.0F, 0.0F).m_60953_(CreateRedstoneAdditionsLightLevels::computeLightLevel));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only facing and POWER are registered, so any other property read through m_61143_ would
        // fail at runtime.
        builder.m_61104_(f_54117_, POWER);
    }
    @Override
	public @NotNull BlockState m_5573_(@NotNull BlockPlaceContext ctx) {
		BlockState state = super.m_5573_(ctx);
		Level level = ctx.m_43725_();
		BlockPos pos = ctx.m_8083_();
		// The placed state already carries the power its current inputs give, rather than starting
		// at zero.
		state = state.m_61124_(POWER, m_7312_(level, pos, state));
		
		// The follow-up tick is scheduled only when level.f_46443_ is false, and its delay comes
		// from m_6112_, which is 0.
		if (!level.f_46443_) {
        	level.m_186464_(pos, this, this.m_6112_(state), TickPriority.HIGH);
        }
		return state;
	}
    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // A null direction is answered with true; otherwise only the facing side and its opposite
        // connect.
        if (direction != null) {
            Direction dirFront = state.m_61143_(f_54117_);
            Direction dirBack = dirFront.m_122424_();
            return direction == dirFront || direction == dirBack;
        } else {
            return true;
        }
    }

    public int m_6378_(BlockState blockState, BlockGetter getter, BlockPos pos, Direction dir) {
        // An unpowered state emits nothing in any direction.
        if (blockState.m_61143_(POWER) == 0) {
            return 0;
        }
        // Output leaves both ends: a dir equal to the facing or its opposite yields POWER through
        // m_5968_, and any sideways query yields 0.
        return blockState.m_61143_(f_54117_) == dir || blockState.m_61143_(f_54117_) == dir.m_122424_() ? m_5968_(getter, pos, blockState) : 0;
    }

    @Override
    protected int m_5968_(BlockGetter getter, BlockPos pos, BlockState blockState) {
        return blockState.m_61143_(POWER);
    }
    @Override
    protected boolean m_7320_(Level level, BlockPos pos, BlockState state) {
        return state.m_61143_(POWER) > 0;
    }

    @Override
    protected int m_7312_(Level level, BlockPos pos, BlockState state) {
        Direction direction = state.m_61143_(f_54117_);
        Direction oppositeDirection = direction.m_122424_();
        BlockPos frontPos = pos.m_121945_(direction);
        BlockPos backPos = pos.m_121945_(oppositeDirection);

        // Both ends are read with m_277185_, passing each neighbor's position and the direction
        // from this block toward it.
        int frontPower = level.m_277185_(frontPos, direction);
        int backPower = level.m_277185_(backPos, oppositeDirection);

        // Example: 15 at the back and 6 at the front gives 15, returned as 5. A strongest input of
        // 10 gives 0, and so does anything from 0 to 9, which the guard keeps from going negative.
        frontPower = Math.max(frontPower, backPower);
        // the stronger of both inputs, reduced by 10
        return frontPower > 9 ? frontPower - 10 : 0;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Nothing is recomputed while m_7346_ returns true.
        if (!this.m_7346_(level, pos, state)) {
            int oldPower = state.m_61143_(POWER);
            int newPower = m_7312_(level, pos, state);
            // Both branches store the recomputed value with flag 2, which sends the change to
            // clients without the neighbor-notify flag.
            if(oldPower > 0 && newPower == 0) {
            	level.m_7731_(pos, state.m_61124_(POWER, 0), 2);
            } else {
            	level.m_7731_(pos, state.m_61124_(POWER, newPower), 2);
            }          
        }
    }

    @Override
    protected void m_7321_(Level level, BlockPos pos, BlockState state) {
        if (!this.m_7346_(level, pos, state)) {
            int oldPower = state.m_61143_(POWER);
            int newPower = m_7312_(level, pos, state);
            // A tick is queued only if the power would change and none is already pending for this
            // block at pos, so repeated neighbor updates do not stack ticks.
            if (oldPower != newPower && !level.m_183326_().m_183588_(pos, this)) {
                TickPriority tickpriority = TickPriority.HIGH;
                // Priority becomes EXTREMELY_HIGH when m_52573_ returns true. Otherwise it becomes
                // VERY_HIGH while the block is powered, and it stays HIGH when it is not.
                if (this.m_52573_(level, pos, state)) {
                    tickpriority = TickPriority.EXTREMELY_HIGH;
                } else if (oldPower > 0) {
                    tickpriority = TickPriority.VERY_HIGH;
                }
                level.m_186464_(pos, this, this.m_6112_(state), tickpriority);
            }
        }
    }

    @Override
    protected void m_52580_(Level level, BlockPos pos, BlockState state) {
        Direction directionF = state.m_61143_(f_54117_);
        Direction directionB = directionF.m_122424_();
        // blockposF lies behind the block (opposite the facing) and blockposB lies in front, so
        // the two pairs of calls below reach both ends.
        BlockPos blockposF = pos.m_121945_(directionF.m_122424_());
        BlockPos blockposB = pos.m_121945_(directionB.m_122424_());
        // The Forge neighbor-notify event is posted once, naming only the direction opposite the
        // facing; if it is canceled, neither end is notified.
        if (!ForgeEventFactory.onNeighborNotify(level, pos, level.m_8055_(pos), EnumSet.of(directionF.m_122424_()), false).isCanceled()) {
            level.m_46586_(blockposF, this, pos);
            level.m_46590_(blockposF, this, directionF);
            level.m_46586_(blockposB, this, pos);
            level.m_46590_(blockposB, this, directionB);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Without a block to stand on, the host's diode handling breaks it off.
        if (!state.m_60710_(level, pos)) {
            super.m_6861_(state, level, pos, block, fromPos, isMoving);
            return;
        }
        // Power is recomputed and stored only when f_46443_ is false.
        if (!level.f_46443_) {
            if (this.m_7346_(level, pos, state)) {
                return;
            }

            int newPower = m_7312_(level, pos, state);
            int oldPower = state.m_61143_(POWER);
            if (oldPower != newPower) {
                BlockState updated = state.m_61124_(POWER, newPower);
                // Flag 2 does not notify neighbors, so m_52580_ runs right after with the updated
                // state to update the blocks at both ends.
                level.m_7731_(pos, updated, 2);
                m_52580_(level, pos, updated);
            }
        }
    }

    private static void makeParticle(BlockState state, LevelAccessor level, BlockPos pos) {
        Direction direction = state.m_61143_(f_54117_).m_122424_();
        // The dust is shifted 0.1 toward the facing side and sits 0.35 above the block's base; for
        // example, facing east puts it at x + 0.6.
        double x = pos.m_123341_() + 0.5 - 0.1 * direction.m_122429_();
        double y = pos.m_123342_() + 0.35;
        double z = pos.m_123343_() + 0.5 - 0.1 * direction.m_122431_();
        level.m_7106_(new DustParticleOptions(DustParticleOptions.f_175788_, 0.9F), x, y, z, 0, 0, 0);
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Only powered states spawn dust, and only when random.m_188501_() exceeds 0.4, which
        // thins the effect.
        if (state.m_61143_(POWER) > 0 && random.m_188501_() > 0.4F )  { //slow down animation
            makeParticle(state, level, pos);
        }
    }
	
	@Override
	protected int m_6112_(BlockState blockState) {
		// This zero is the delay of every tick scheduled here, both on placement and in m_7321_.
		return 0;
	}
	
}
