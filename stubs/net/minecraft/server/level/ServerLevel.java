// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the server's level, which the host's part advances one game tick at a time.
package net.minecraft.server.level;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final RandomSource random = new Random()::nextFloat;

    public ServerLevel() {
        super(false);
    }

    /**
     * Runs the ticks due by the new game time, by time and priority, each on its block's current
     * state and only if that block is still there. A tick scheduled while they run waits for the
     * next game tick.
     */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = ticks.stream().filter(tick -> tick.time() <= gameTime)
                .sorted(Comparator.comparingLong(ScheduledTick::time).thenComparing(ScheduledTick::priority)).toList();
        ticks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60734_() == tick.block()) tick.block().m_213897_(state, this, tick.pos(), random);
        }
    }
}
