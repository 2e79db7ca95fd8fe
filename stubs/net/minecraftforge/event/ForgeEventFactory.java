// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the neighbour-notify event, which nothing cancels.
package net.minecraftforge.event;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class ForgeEventFactory {
    public static Event onNeighborNotify(Level level, BlockPos pos, BlockState state, EnumSet<Direction> notifiedSides, boolean forceRedstoneUpdate) {
        return new Event();
    }
}
