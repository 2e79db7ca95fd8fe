// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: names a registry.
package net.minecraftforge.registries;

public interface IForgeRegistry<T> {
}
