// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a block's shape as one box, in blocks.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
