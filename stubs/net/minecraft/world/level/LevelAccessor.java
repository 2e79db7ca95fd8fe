// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a level that particles can be added to.
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleOptions;

public interface LevelAccessor extends BlockGetter {
    void m_7106_(ParticleOptions options, double x, double y, double z, double speedX, double speedY, double speedZ);
}
