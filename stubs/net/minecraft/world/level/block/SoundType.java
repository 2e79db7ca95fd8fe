// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a block's sounds.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_154663_ = new SoundType();
}
