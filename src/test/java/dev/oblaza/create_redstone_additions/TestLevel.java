package dev.oblaza.create_redstone_additions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

/**
 * Does the host's part for the tests: loads the mod once, then places its blocks through their
 * items in a fresh stand-in level, on stone where nothing is under them. Blocks go at O facing north: input or back at BACK, front at
 * FRONT, side faces at EAST_SIDE and WEST_SIDE.
 */
class TestLevel {
	static final BlockPos O = new BlockPos(0, 0, 0);
	static final BlockPos BACK = O.m_121945_(Direction.NORTH);
	static final BlockPos FRONT = O.m_121945_(Direction.SOUTH);
	static final BlockPos EAST_SIDE = O.m_121945_(Direction.EAST);
	static final BlockPos WEST_SIDE = O.m_121945_(Direction.WEST);

	static {
		new CreateRedstoneAdditionsMod();
		FMLJavaModLoadingContext.get().getModEventBus().post();
	}

	final ServerLevel level = new ServerLevel();

	/** Places at O by a placer looking south, so the block faces north. */
	BlockState place(RegistryObject<BlockItem> item) {
		return place(item, O, Direction.SOUTH);
	}

	BlockState place(RegistryObject<BlockItem> item, BlockPos pos, Direction look) {
		if (at(pos.m_121945_(Direction.DOWN)).m_60713_(Blocks.AIR)) level.m_7731_(pos.m_121945_(Direction.DOWN), Blocks.STONE.defaultState(), 3);
		return item.get().place(new BlockPlaceContext(level, pos, look));
	}

	void wire(BlockPos pos, int power) {
		level.m_7731_(pos, Blocks.f_50088_.defaultState().m_61124_(RedStoneWireBlock.f_55500_, power), 3);
	}

	void remove(BlockPos pos) {
		level.m_7731_(pos, Blocks.AIR.defaultState(), 3);
	}

	BlockState at(BlockPos pos) {
		return level.m_8055_(pos);
	}

	/** What the block at O gives to its neighbour on the given side. */
	int out(Direction side) {
		return level.m_277185_(O, side.m_122424_());
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++) level.tick();
	}
}
