// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: where a use hit a block; nothing reads it here.
package net.minecraft.world.phys;

public class BlockHitResult {
}
