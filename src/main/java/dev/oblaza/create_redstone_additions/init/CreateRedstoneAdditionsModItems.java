/*
 * Declares the item register under the mod's id, with one BlockItem for each of the eleven blocks
 * and under the same name as its block. Every item is made by the private helper, which looks its
 * block up only when the item supplier runs. So the block must already be registered by then. The
 * example and tests place every block through these handles, never by setting its state directly.
 */
package dev.oblaza.create_redstone_additions.init;

import dev.oblaza.create_redstone_additions.CreateRedstoneAdditionsMod;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * One item per block: a block is placed only through its item, which asks the block's m_5573_.
 */
public class CreateRedstoneAdditionsModItems {

	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, CreateRedstoneAdditionsMod.MODID);

	/**
	 * Names match the block names one for one. A handle listed here without its block entry would
	 * find no block to wrap.
	 */
	public static final RegistryObject<BlockItem> DIODE_ITEM = block("diode", CreateRedstoneAdditionsModBlocks.DIODE_BLOCK);
	public static final RegistryObject<BlockItem> CROSSROAD_ITEM = block("crossroad", CreateRedstoneAdditionsModBlocks.CROSSROAD_BLOCK);
	public static final RegistryObject<BlockItem> CONJUNCTOR_ITEM = block("conjunctor", CreateRedstoneAdditionsModBlocks.CONJUNCTOR_BLOCK);
	public static final RegistryObject<BlockItem> DISJUNCTOR_ITEM = block("disjunctor", CreateRedstoneAdditionsModBlocks.DISJUNCTOR_BLOCK);
	public static final RegistryObject<BlockItem> EXCLUSIVE_DISJUNCTOR_ITEM = block("exclusive_disjunctor", CreateRedstoneAdditionsModBlocks.EXCLUSIVE_DISJUNCTOR_BLOCK);
	public static final RegistryObject<BlockItem> INVERTER_ITEM = block("inverter", CreateRedstoneAdditionsModBlocks.INVERTER_BLOCK);
	public static final RegistryObject<BlockItem> METRONOME_ITEM = block("metronome", CreateRedstoneAdditionsModBlocks.METRONOME_BLOCK);
	public static final RegistryObject<BlockItem> RESISTOR_I_ITEM = block("resistor_i", CreateRedstoneAdditionsModBlocks.RESISTOR_I_BLOCK);
	public static final RegistryObject<BlockItem> RESISTOR_II_ITEM = block("resistor_ii", CreateRedstoneAdditionsModBlocks.RESISTOR_II_BLOCK);
	public static final RegistryObject<BlockItem> RESISTOR_III_ITEM = block("resistor_iii", CreateRedstoneAdditionsModBlocks.RESISTOR_III_BLOCK);
	public static final RegistryObject<BlockItem> RESISTOR_IV_ITEM = block("resistor_iv", CreateRedstoneAdditionsModBlocks.RESISTOR_IV_BLOCK);

	/**
	 * Passes the block's handle, not the block, and calls get() inside the supplier. At class load
	 * the block register has not fired, so the block is not yet available there. The item gets
	 * default Item.Properties.
	 */
	private static RegistryObject<BlockItem> block(String name, RegistryObject<Block> block) {
		return REGISTRY.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
