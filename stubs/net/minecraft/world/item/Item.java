// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: an item.
package net.minecraft.world.item;

public class Item {
    public Item(Item.Properties properties) {
    }

    public static class Properties {
    }
}
