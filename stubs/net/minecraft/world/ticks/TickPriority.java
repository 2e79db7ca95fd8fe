// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the priority of a scheduled tick, highest first.
package net.minecraft.world.ticks;

public enum TickPriority {
    EXTREMELY_HIGH, VERY_HIGH, HIGH, NORMAL
}
