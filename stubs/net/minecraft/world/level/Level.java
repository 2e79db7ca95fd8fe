// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: blocks by position (air elsewhere), neighbour updates, scheduled ticks and kept particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraft.world.ticks.TickPriority;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    protected final List<ScheduledTick> ticks = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public record Particle(ParticleOptions options, double x, double y, double z, double speedX, double speedY, double speedZ) {
    }

    protected record ScheduledTick(BlockPos pos, Block block, long time, TickPriority priority) {
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultState());
    }

    /**
     * Only the block's own signal is read here. The host also counts a signal driven into a solid
     * block at this position.
     */
    public int m_277185_(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        return state.m_60734_().m_6378_(state, this, pos, direction);
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        state.m_60734_().onPlace(state, this, pos, old);
        if ((flags & 1) != 0) {
            for (Direction direction : Direction.values()) {
                m_46586_(pos.m_121945_(direction), state.m_60734_(), pos);
            }
        }
        return true;
    }

    public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) {
        BlockState state = m_8055_(pos);
        state.m_60734_().m_6861_(state, this, pos, block, fromPos, false);
    }

    public void m_46590_(BlockPos pos, Block block, Direction skip) {
        for (Direction direction : Direction.values()) {
            if (direction != skip) m_46586_(pos.m_121945_(direction), block, pos);
        }
    }

    public void m_186464_(BlockPos pos, Block block, int delay, TickPriority priority) {
        ticks.add(new ScheduledTick(pos, block, gameTime + delay, priority));
    }

    /**
     * Ticks are only recorded and never run or removed, so once a tick is scheduled this answers
     * true for good. In the host, a tick leaves the schedule when it runs.
     */
    public LevelTickAccess<Block> m_183326_() {
        return (pos, block) -> ticks.stream().anyMatch(tick -> tick.pos().equals(pos) && tick.block() == block);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double speedX, double speedY, double speedZ) {
        particles.add(new Particle(options, x, y, z, speedX, speedY, speedZ));
    }

    public List<Particle> particles() {
        return particles;
    }
}
