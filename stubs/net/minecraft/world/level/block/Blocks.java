// Stand-in for the host (Minecraft 1.20.1 with Forge), not the host: the host's own blocks that the mod meets.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    /** Plain ground for the mod's blocks to stand on. */
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50088_ = new RedStoneWireBlock(BlockBehaviour.Properties.m_284310_());
}
