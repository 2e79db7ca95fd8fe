// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a coloured dust particle.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    public static final Vector3f f_175788_ = new Vector3f(1.0F, 0.0F, 0.0F);
}
