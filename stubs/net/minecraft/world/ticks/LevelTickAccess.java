// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the level's view of its scheduled ticks.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean m_183588_(BlockPos pos, T type);
}
