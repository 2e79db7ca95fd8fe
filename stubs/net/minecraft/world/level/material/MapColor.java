// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a map colour.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor();
}
