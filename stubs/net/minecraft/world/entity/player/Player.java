// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: a player, who carries nothing here.
package net.minecraft.world.entity.player;

public class Player {
}
