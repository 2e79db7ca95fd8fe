// The example: it does the host's part and no more. It loads the mod as the host would, places
// the mod's blocks through their items on stone in the stand-in level (stubs/), sets wires, advances game
// ticks and prints what the blocks give out. Every block faces north: it reads the wire north of
// it and gives out to the south.
import static dev.oblaza.create_redstone_additions.init.CreateRedstoneAdditionsModItems.*;

import java.util.List;

import dev.oblaza.create_redstone_additions.CreateRedstoneAdditionsMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

public class Example {
	static final ServerLevel level = new ServerLevel();

	public static void main(String[] args) {
		new CreateRedstoneAdditionsMod();
		FMLJavaModLoadingContext.get().getModEventBus().post();

		wire(new BlockPos(0, 0, 0), 10);
		place(DIODE_ITEM, new BlockPos(0, 0, 1));
		place(DIODE_ITEM, new BlockPos(0, 0, 2));
		System.out.println("wire 10 -> diode gives " + south(new BlockPos(0, 0, 1)) + " -> diode gives " + south(new BlockPos(0, 0, 2)));

		int x = 10;
		for (RegistryObject<BlockItem> resistor : List.of(RESISTOR_I_ITEM, RESISTOR_II_ITEM, RESISTOR_III_ITEM, RESISTOR_IV_ITEM)) {
			wire(new BlockPos(x, 0, 0), 12);
			String name = place(resistor, new BlockPos(x, 0, 1));
			System.out.println("wire 12 -> " + name + " gives " + south(new BlockPos(x, 0, 1)));
			x += 10;
		}

		BlockPos crossroad = new BlockPos(100, 0, 1);
		wire(crossroad.m_121945_(Direction.NORTH), 12);
		wire(crossroad.m_121945_(Direction.EAST), 5);
		place(CROSSROAD_ITEM, crossroad);
		System.out.println("wire 12 behind, wire 5 east -> crossroad gives " + south(crossroad) + " south and "
				+ level.m_277185_(crossroad, Direction.EAST) + " west, light level " + level.m_8055_(crossroad).lightEmission());

		BlockPos gate = new BlockPos(200, 0, 1);
		for (RegistryObject<BlockItem> item : List.of(CONJUNCTOR_ITEM, DISJUNCTOR_ITEM, EXCLUSIVE_DISJUNCTOR_ITEM)) {
			StringBuilder line = new StringBuilder(place(item, gate) + ", for east and west inputs 00 10 01 11, gives");
			for (int sides = 0; sides < 4; sides++) {
				wire(gate.m_121945_(Direction.EAST), sides & 1);
				wire(gate.m_121945_(Direction.WEST), sides >> 1);
				level.tick();
				line.append(" ").append(south(gate));
			}
			System.out.println(line);
			gate = gate.m_121945_(Direction.SOUTH).m_121945_(Direction.SOUTH);
		}

		BlockPos inverter = new BlockPos(300, 0, 1);
		place(INVERTER_ITEM, inverter);
		System.out.print("inverter gives " + south(inverter) + " for input 0");
		wire(inverter.m_121945_(Direction.NORTH), 1);
		level.tick();
		System.out.println(", " + south(inverter) + " for input 1");

		BlockPos metronome = new BlockPos(400, 0, 1);
		place(METRONOME_ITEM, metronome);
		StringBuilder sides = new StringBuilder("metronome, which side face gives 15 over 24 ticks: ");
		for (int tick = 0; tick < 24; tick++) {
			level.tick();
			sides.append(level.m_277185_(metronome, Direction.EAST) == 15 ? 'W' : 'E');
		}
		System.out.println(sides);
	}

	/** Places the item's block on stone, facing north, and names it. */
	static String place(RegistryObject<BlockItem> item, BlockPos pos) {
		level.m_7731_(pos.m_121945_(Direction.DOWN), Blocks.STONE.defaultState(), 3);
		return item.get().place(new BlockPlaceContext(level, pos, Direction.SOUTH)).m_60734_().getClass().getSimpleName();
	}

	static void wire(BlockPos pos, int power) {
		level.m_7731_(pos, Blocks.f_50088_.defaultState().m_61124_(RedStoneWireBlock.f_55500_, power), 3);
	}

	static int south(BlockPos pos) {
		return level.m_277185_(pos, Direction.NORTH);
	}
}
