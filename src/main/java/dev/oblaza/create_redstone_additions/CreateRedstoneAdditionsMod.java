/*
 * Entry point that the host constructs: it takes the mod event bus and attaches the block register
 * and then the item register to it. Their entries are built only later, when the host posts
 * registration on that bus.
 */
package dev.oblaza.create_redstone_additions;

import dev.oblaza.create_redstone_additions.init.CreateRedstoneAdditionsModBlocks;
import dev.oblaza.create_redstone_additions.init.CreateRedstoneAdditionsModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CreateRedstoneAdditionsMod.MODID)
public class CreateRedstoneAdditionsMod {

	/**
	 * The namespace both registers use, so every block and item name is registered under it.
	 */
	public static final String MODID = "create_redstone_additions";

	public CreateRedstoneAdditionsMod() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		// Blocks first: each item is made from its registered block.
		CreateRedstoneAdditionsModBlocks.REGISTRY.register(modEventBus);
		CreateRedstoneAdditionsModItems.REGISTRY.register(modEventBus);
	}
}
