// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the registries of blocks and items.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>() {};
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>() {};
}
