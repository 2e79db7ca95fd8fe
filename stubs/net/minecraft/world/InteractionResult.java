// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the answer to a use.
package net.minecraft.world;

public enum InteractionResult {
    PASS, SUCCESS
}
