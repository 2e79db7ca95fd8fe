/*
 * Relays redstone along its facing axis, attenuated by one: the stronger of the front and back
 * signals, minus one, is stored in POWER and emitted from both the front and back faces. POWER
 * changes by two routes. Scheduled ticks, set up at placement and by m_7321_, recompute it. The
 * neighbour-update override rewrites it at once and notifies both sides directly. While locked,
 * the stored level is left as it is, and on the client a powered block gives off red dust.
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

public class ResistorI extends DiodeBlock {

    /**
     * Stored output level; these states have no powered flag, so every "is powered" check here
     * reads whether this value is above zero.
     */
    public static final IntegerProperty POWER = BlockStateProperties.f_61426_;

    public ResistorI() {
        // Zero strength makes the block break instantly, and each state's brightness comes from
        // the shared light-level function.
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_154663_).m_60913_(0.0F, 0.0F).m_60953_(CreateRedstoneAdditionsLightLevels::computeLightLevel));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only facing and POWER exist on these states; m_7320_, m_6378_ and the particle code all
        // read POWER.
        builder.m_61104_(f_54117_, POWER);
    }

    @Override
    @NotNull
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        BlockState state = super.m_5573_(context);
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // The level is worked out from the surroundings before the state is returned, so a
        // resistor placed beside a live line starts at the right value, e.g. 15 in front gives
        // POWER 14.
        state = state.m_61124_(POWER, m_7312_(level, pos, state));
        // Ticks are scheduled only on the server; with m_6112_ returning 0, the first one runs on
        // the next game tick.
        if(!level.f_46443_) {
            level.m_186464_(pos, this, m_6112_(state), TickPriority.HIGH);
        }
        return state;
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
        // A null side is accepted; otherwise wire connects only on the front and back faces, the
        // same two faces that are read and that emit.
        if (side != null){
            Direction dirFront = state.m_61143_(f_54117_);
            Direction dirBack = dirFront.m_122424_();
            return (side == dirFront || side == dirBack);
        }
        return true;
    }

    @Override
    public int m_6378_(BlockState blockState, @NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull Direction side) {
        if (blockState.m_61143_(POWER) == 0){
            return 0;
        } //If not powered, then not outputting power

        // Both the facing face and its opposite emit the stored level, so the signal leaves
        // forward and backward at the same strength.
        return blockState.m_61143_(f_54117_) == side || blockState.m_61143_(f_54117_) == side.m_122424_() ? m_5968_(getter, pos, blockState) : 0;
    }

    protected int m_5968_(@NotNull BlockGetter getter, @NotNull BlockPos pos, BlockState blockState) {
        return blockState.m_61143_(POWER);
    }

    protected boolean m_7320_(@NotNull Level level, @NotNull BlockPos pos, BlockState state) {
        return state.m_61143_(POWER) > 0;
    }

    /**
     * Takes the stronger signal from the front or back and reduces it by one.
     */
    protected int m_7312_(Level level, BlockPos pos, BlockState state) {
        Direction direction = state.m_61143_(f_54117_);
        Direction oppositeDirection = direction.m_122424_();
        BlockPos frontPos = pos.m_121945_(direction);
        BlockPos backPos = pos.m_121945_(oppositeDirection);
        int frontPower = level.m_277185_(frontPos, direction);
        int backPower = level.m_277185_(backPos, oppositeDirection);
        // Example: 15 from the front and 6 from the back gives 15, stored as 14; a single input of
        // 1 gives 0, and 0 stays 0, never a negative level.
        frontPower = Math.max(frontPower, backPower);

        return frontPower > 0 ? frontPower - 1 : 0;
    }

    @Override
    public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        // A locked diode keeps its stored power through the tick.
        if (!this.m_7346_(level, pos, state)) {
            int oldPower = state.m_61143_(POWER);
            int newPower  = m_7312_(level, pos, state);
            // Both branches write the level just read, with flag 2, which sends the new state to
            // clients. The tick recomputes from the inputs instead of using a value saved when it
            // was scheduled, and it schedules no further tick.
            if(oldPower > 0 && newPower == 0) {
                level.m_7731_(pos, state.m_61124_(POWER, 0), 2);
            }else {
                level.m_7731_(pos, state.m_61124_(POWER, newPower), 2);
            }
        }
    }

    @Override
    protected void m_7321_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
        if (!this.m_7346_(level, pos, state)) {
            int oldPower = state.m_61143_(POWER);
            int newPower = this.m_7312_(level, pos, state);
            // A tick is scheduled only when the level would change and none is already pending for
            // this position in the current tick.
            if (oldPower != newPower && !level.m_183326_().m_183588_(pos, this)) {
                TickPriority tickpriority = TickPriority.HIGH;
                // EXTREMELY_HIGH is used when the inherited priority check holds, VERY_HIGH when
                // the block was already outputting, and HIGH otherwise.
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
    protected void m_52580_(@NotNull Level level, BlockPos pos, BlockState state) {

        Direction directionFront = state.m_61143_(f_54117_);
        Direction directionBack = directionFront.m_122424_();
        BlockPos frontPos = pos.m_121945_(directionFront.m_122424_());
        BlockPos backPos = pos.m_121945_(directionBack.m_122424_());

        // If the Forge neighbour-notify event is cancelled, neither side is updated.
        if (ForgeEventFactory.onNeighborNotify(level, pos, level.m_8055_(pos), EnumSet.of(directionFront.m_122424_()), false).isCanceled()) {
            return;
        }
        // The blocks on both ends of the facing axis each get a direct update, then their own
        // neighbours are updated except back toward this block, so the new level reaches blocks
        // powered through them.
        level.m_46586_(frontPos, this, pos);
        level.m_46590_(frontPos, this, directionFront);

        level.m_46586_(backPos, this, pos);
        level.m_46590_(backPos, this, directionBack);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Without a block to stand on, the host's diode handling breaks it off.
        if (!state.m_60710_(level, pos)) {
            super.m_6861_(state, level, pos, block, fromPos, isMoving);
            return;
        }
        // On the server, a neighbour change rewrites POWER straight away and notifies both sides
        // here, so a line of resistors settles within the same game tick rather than one scheduled
        // tick per block.
        if (!level.f_46443_) {
            if (!this.m_7346_(level, pos, state)) {
                int newPower = this.m_7312_(level, pos, state);
                int oldPower = state.m_61143_(POWER);
                if (oldPower != newPower) {

                    BlockState updated = state.m_61124_(POWER, newPower);
                    level.m_7731_(pos, updated, 2);
                    // The notification uses the updated state, so the neighbours read the new
                    // level from m_6378_.
                    this.m_52580_(level, pos, updated);

                }
            }
        }
    }

    private static void makeParticle(BlockState state, LevelAccessor level, BlockPos pos) {
        Direction direction = state.m_61143_(f_54117_).m_122424_();
        // The dust sits 0.1 block from the centre toward the facing and 0.35 up; facing east puts
        // it at x + 0.6, z + 0.5.
        double x = pos.m_123341_() + 0.5 - 0.1 * direction.m_122429_();
        double y = pos.m_123342_() + 0.35;
        double z = pos.m_123343_() + 0.5 - 0.1 * direction.m_122431_();
        level.m_7106_(new DustParticleOptions(DustParticleOptions.f_175788_, 0.9F),x,y,z,0.0,0.0,0.0);
    }

    @Override
    public void m_214162_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        if (state.m_61143_(POWER) > 0) {
            // A random float above 0.4 spawns dust on about 60% of display calls while powered.
            if (random.m_188501_() > 0.4F){
                makeParticle(state, level, pos);
            }
        }
    }

    protected int m_6112_(@NotNull BlockState blockState) {
        // A zero delay means every tick scheduled here runs on the following game tick.
        return 0;
    }
}
