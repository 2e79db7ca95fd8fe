// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a placement at a position, by a placer looking in a horizontal direction.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level level, BlockPos pos, Direction lookDirection) {
    public Level m_43725_() {
        return level;
    }

    public BlockPos m_8083_() {
        return pos;
    }
}
