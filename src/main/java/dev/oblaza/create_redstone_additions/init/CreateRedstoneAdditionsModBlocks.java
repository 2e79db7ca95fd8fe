/*
 * Declares one deferred block register under the mod's id and eleven named entries in it. Each
 * RegistryObject is a handle whose get() yields the block only after the host has fired
 * registration on the mod bus, which the mod constructor arranges by attaching REGISTRY. The item
 * register reads these handles to build one item per block, and Crossroad reads DIODE_BLOCK while
 * running.
 */
package dev.oblaza.create_redstone_additions.init;

import dev.oblaza.create_redstone_additions.CreateRedstoneAdditionsMod;
import dev.oblaza.create_redstone_additions.blocks.Conjunctor;
import dev.oblaza.create_redstone_additions.blocks.Crossroad;
import dev.oblaza.create_redstone_additions.blocks.Diode;
import dev.oblaza.create_redstone_additions.blocks.Disjunctor;
import dev.oblaza.create_redstone_additions.blocks.ExclusiveDisjunctor;
import dev.oblaza.create_redstone_additions.blocks.Inverter;
import dev.oblaza.create_redstone_additions.blocks.Metronome;
import dev.oblaza.create_redstone_additions.blocks.ResistorI;
import dev.oblaza.create_redstone_additions.blocks.ResistorII;
import dev.oblaza.create_redstone_additions.blocks.ResistorIII;
import dev.oblaza.create_redstone_additions.blocks.ResistorIV;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateRedstoneAdditionsModBlocks {

	/**
	 * Entries are given as suppliers (Diode::new and so on), so no block is constructed at class
	 * load, only when this register fires.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, CreateRedstoneAdditionsMod.MODID);

	/**
	 * The string is the registry path under MODID, and the item of the same name reuses it.
	 * Crossroad casts DIODE_BLOCK.get() to Diode, so this entry must keep building a Diode.
	 */
	public static final RegistryObject<Block> DIODE_BLOCK = REGISTRY.register("diode", Diode::new);
	public static final RegistryObject<Block> CROSSROAD_BLOCK = REGISTRY.register("crossroad", Crossroad::new);
	public static final RegistryObject<Block> CONJUNCTOR_BLOCK = REGISTRY.register("conjunctor", Conjunctor::new);
	public static final RegistryObject<Block> DISJUNCTOR_BLOCK = REGISTRY.register("disjunctor", Disjunctor::new);
	public static final RegistryObject<Block> EXCLUSIVE_DISJUNCTOR_BLOCK = REGISTRY.register("exclusive_disjunctor", ExclusiveDisjunctor::new);
	public static final RegistryObject<Block> INVERTER_BLOCK = REGISTRY.register("inverter", Inverter::new);
	public static final RegistryObject<Block> METRONOME_BLOCK = REGISTRY.register("metronome", Metronome::new);
	public static final RegistryObject<Block> RESISTOR_I_BLOCK = REGISTRY.register("resistor_i", ResistorI::new);
	public static final RegistryObject<Block> RESISTOR_II_BLOCK = REGISTRY.register("resistor_ii", ResistorII::new);
	public static final RegistryObject<Block> RESISTOR_III_BLOCK = REGISTRY.register("resistor_iii", ResistorIII::new);
	public static final RegistryObject<Block> RESISTOR_IV_BLOCK = REGISTRY.register("resistor_iv", ResistorIV::new);
}
