package dev.oblaza.create_redstone_additions.blocks;

import dev.oblaza.create_redstone_additions.util.CreateRedstoneAdditionsNeighbourUpdates;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.ticks.TickPriority;

/**
 * Clock block: while unlocked, ticks count up in time and f_52496_ flips once the interval chosen
 * by FREQUENCY is reached. Output is always 15, on one of the two side faces.
 */
public class Metronome extends DiodeBlock{
    /**
     * Full cube, 0 to 16 on every axis, returned for every state and context.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);

    private final Map<Level, Map<BlockPos, Integer>> counters = new WeakHashMap<>(); // Number of ticks counted since the last toggle, per level and position
    
    @Override
    public VoxelShape m_5940_(
        BlockState state,
        BlockGetter getter,
        BlockPos pos,
        CollisionContext context) {
        return SHAPE;
    }

    public Metronome() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60918_(SoundType.f_154663_).m_60913_(0.0F, 0.0F));
    }

    /**
     * Values 0, 1 and 2 select intervals of 4, 10 and 20 counted ticks.
     */
    public static final IntegerProperty FREQUENCY = IntegerProperty.m_61631_("frequency",0,2);
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_52496_, FREQUENCY);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = super.m_5573_(context);
        // The first tick is scheduled at placement, as the resistors do; each tick schedules the next.
        if (!context.m_43725_().f_46443_) {
            context.m_43725_().m_186464_(context.m_8083_(), this, m_6112_(state), TickPriority.HIGH);
        }
        // m_7320_ returns the state's own f_52496_, so this keeps the value the superclass placed.
        return state.m_61124_(f_52496_, m_7320_(context.m_43725_(), context.m_8083_(), state));
    }
    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
        // A null side accepts the connection. Otherwise only the two faces at right angles to
        // f_54117_ connect, never front or back.
        if (side != null){
            Direction dirFront = state.m_61143_(f_54117_);
            Direction dirRight = dirFront.m_122428_();
            return (side == dirRight.m_122424_() || side == dirRight);
        }
        return true;
    }
    @Override
    public int m_6378_(BlockState blockState, BlockGetter getter, BlockPos pos, Direction direction) {
        // The output face swaps with f_52496_. Unpowered, f_54117_ is matched against
        // direction.m_122428_(); powered, against direction.m_122427_().
        if (!blockState.m_61143_(f_52496_)) { //If not powered
            return blockState.m_61143_(f_54117_) == direction.m_122428_() ? m_5968_(getter, pos, blockState) : 0;
        }
        return blockState.m_61143_(f_54117_) == direction.m_122427_() ? m_5968_(getter, pos, blockState) : 0;
    }

    protected int m_5968_(BlockGetter getter, BlockPos pos, BlockState blockState) {
        // Constant full strength: the powered state only picks the face, not the level.
        return 15;
    }

    /**
     * Determines whether the block should be powered and able to put out power.
     */
    protected boolean m_7320_(Level level, BlockPos pos, BlockState state) {
        return state.m_61143_(f_52496_);
    }

    /**
     * Reads the input signal from the block in front; redstone wire counts one less than its power.
     */
    protected int m_7312_(Level level, BlockPos pos, BlockState state) {
        Direction direction = state.m_61143_(f_54117_);
        BlockPos sourcePos = pos.m_121945_(direction);
        int signal = level.m_277185_(sourcePos, direction);
        BlockState sourceState = level.m_8055_(sourcePos);
        // Redstone wire counts one below its power, floored at 0, so wire at 15 reads 14 and wire
        // at 0 reads 0. Any other block gives m_277185_ unchanged.
        return sourceState.m_60713_(Blocks.f_50088_)
            ? (sourceState.m_61143_(RedStoneWireBlock.f_55500_) == 0 ? 0 : sourceState.m_61143_(RedStoneWireBlock.f_55500_) - 1)
            : signal;
    }
    
    /** Executes this Block upon tick. This increments the tick counter, and toggles the state once the frequency's interval is reached.
     * 
     */
    @Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource unused) {
      if (!this.m_7346_(level, pos, state)) { //If not locked
        Map<BlockPos, Integer> counts = this.counters.computeIfAbsent(level, key -> new HashMap<>());
        int time = counts.merge(pos, 1, Integer::sum);
        // Once the counter reaches the interval the state toggles and the counter resets to 0, so
        // a step down to a shorter interval toggles at once. Frequency 1 toggles every 10 counted
        // ticks, a full on-off cycle of 20.
        if (state.m_61143_(FREQUENCY) == 0 && time >= 4){
          counts.put(pos, 0);
          level.m_7731_(pos, state.m_61122_(f_52496_), 2);
        }
        else if (state.m_61143_(FREQUENCY) == 1 && time >= 10){
          counts.put(pos, 0);
          level.m_7731_(pos, state.m_61122_(f_52496_), 2);
        }
        else if (state.m_61143_(FREQUENCY) == 2 && time >= 20){
          counts.put(pos, 0);
          level.m_7731_(pos, state.m_61122_(f_52496_), 2);
        }
    }
      // Each tick schedules the next. m_6112_ returns 0, so it runs on the following game tick.
      level.m_186464_(pos, this, this.m_6112_(state), TickPriority.VERY_HIGH);
    }

    protected void m_7321_(Level level, BlockPos pos, BlockState state) {
        if (!this.m_7346_(level, pos, state)) {
            boolean wasPowered = state.m_61143_(f_52496_);
            boolean isPowered = this.m_7320_(level, pos, state);
            if (wasPowered != isPowered && !level.m_183326_().m_183588_(pos, this)) {
                TickPriority tickpriority = TickPriority.HIGH;
                // Priority is EXTREMELY_HIGH when m_52573_ holds, VERY_HIGH when currently
                // powered, and HIGH otherwise.
                if (this.m_52573_(level, pos, state)) {
                    tickpriority = TickPriority.EXTREMELY_HIGH;
                } else if (wasPowered) {
                    tickpriority = TickPriority.VERY_HIGH;
                }

                level.m_186464_(pos, this, this.m_6112_(state), tickpriority);
            }
        }
    }

    /**
     * Output is on the two side faces, so both are told of each toggle.
     */
    @Override
    protected void m_52580_(Level level, BlockPos pos, BlockState state) {
        Direction dirRight = state.m_61143_(f_54117_).m_122428_();
        CreateRedstoneAdditionsNeighbourUpdates.updateOutputs(level, pos, this, EnumSet.of(dirRight, dirRight.m_122424_()));
    }

    /** Cycles the frequency when used with the main hand.
     * 
     */
    @Override
    public InteractionResult m_6227_(
        BlockState state,
        Level level,
        BlockPos pos,
        Player player,
        InteractionHand hand,
        BlockHitResult result) {
        // Frequency changes only when m_5776_ is false, and flag 3 writes the new state.
        if (!level.m_5776_()) {
            // Only the main hand cycles, so one use does not step FREQUENCY once per hand.
            // m_61122_ wraps 2 back to 0.
            if (hand == InteractionHand.MAIN_HAND) {
                level.m_7731_(pos, state.m_61122_(FREQUENCY), 3);
            }
        }

        // The use is taken, so the held item is not used as well.
        return InteractionResult.SUCCESS;
    }
    private static void makeParticle(BlockState state, LevelAccessor level, BlockPos pos) {
        Direction direction = state.m_61143_(f_54117_).m_122424_();
        // The particle sits 0.1 toward the f_54117_ side of centre and 0.35 up. A facing with X
        // step 1 at x 10 gives 10.6.
        double x = pos.m_123341_() + 0.5 - 0.1 * direction.m_122429_();
        double y = pos.m_123342_() + 0.35;
        double z = pos.m_123343_() + 0.5 - 0.1 * direction.m_122431_();
        level.m_7106_(new DustParticleOptions(DustParticleOptions.f_175788_, 0.9F),x,y,z,0.0,0.0,0.0);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(f_52496_)) {
            // Particles appear only while powered and only when the random value exceeds 0.4.
            if (random.m_188501_() > 0.4F){
                makeParticle(state, level, pos);
            }
        }
    }

    /**
     * Zero delay for every tick this block schedules.
     */
    protected int m_6112_(BlockState blockState) {
        return 0;
    }
    }
