// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a source of random floats in [0, 1).
package net.minecraft.util;

public interface RandomSource {
    float m_188501_();
}
