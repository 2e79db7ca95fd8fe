// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: what a shape is asked for.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
