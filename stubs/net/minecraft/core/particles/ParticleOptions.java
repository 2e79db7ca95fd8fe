// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: what a particle is.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
