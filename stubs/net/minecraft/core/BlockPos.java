// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(x + direction.m_122429_(), y + direction.stepY, z + direction.m_122431_());
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }
}
