package dev.oblaza.create_redstone_additions;

import static dev.oblaza.create_redstone_additions.TestLevel.BACK;
import static dev.oblaza.create_redstone_additions.TestLevel.EAST_SIDE;
import static dev.oblaza.create_redstone_additions.TestLevel.FRONT;
import static dev.oblaza.create_redstone_additions.TestLevel.O;
import static dev.oblaza.create_redstone_additions.TestLevel.WEST_SIDE;
import static dev.oblaza.create_redstone_additions.init.CreateRedstoneAdditionsModItems.*;
import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.WEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.oblaza.create_redstone_additions.blocks.Conjunctor;
import dev.oblaza.create_redstone_additions.blocks.Crossroad;
import dev.oblaza.create_redstone_additions.blocks.Diode;
import dev.oblaza.create_redstone_additions.blocks.Metronome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class BlocksTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts from an empty level.
	 */
	final TestLevel t = new TestLevel();

	@Test
	void diodeGivesItsInputLessOneOutOfItsFrontOnly() {
		t.wire(BACK, 10);
		t.place(DIODE_ITEM);
		// Wire 10 behind, one level lost: 9 at the front.
		assertEquals(9, t.out(SOUTH));
		assertEquals(List.of(0, 0, 0), List.of(t.out(NORTH), t.out(EAST), t.out(WEST)));
		t.wire(FRONT, 0);
		assertEquals(8, t.out(SOUTH));
		// Without the stone under it, the diode can't stand, and O is expected to turn to air.
		t.remove(O.m_121945_(Direction.DOWN));
		assertTrue(t.at(O).m_60713_(Blocks.AIR));
	}

	@Test
	void diodeChainLosesOneLevelPerDiodeAndClearsAtOnce() {
		t.wire(BACK, 10);
		t.place(DIODE_ITEM);
		// A look south makes this diode face north too, so it reads the first diode's 9 and holds
		// 8.
		t.place(DIODE_ITEM, FRONT, SOUTH);
		assertEquals(8, t.at(FRONT).m_61143_(Diode.POWER));
		// Both diodes must drop to 0 within this one call, with no tick, so the clearing runs down
		// the chain at once.
		t.remove(BACK);
		assertEquals(0, t.at(O).m_61143_(Diode.POWER));
		assertEquals(0, t.at(FRONT).m_61143_(Diode.POWER));
	}

	@Test
	void conjunctorGivesFifteenOnlyWhileBothSidesArePowered() {
		t.wire(EAST_SIDE, 3);
		t.place(CONJUNCTOR_ITEM);
		// The expected values read POWER_TYPE as east counting 2 and west 1. East alone gives 2,
		// both sides give 3, and west alone gives 1. Only 3 gives 15 at the front.
		assertEquals(2, t.at(O).m_61143_(Conjunctor.POWER_TYPE));
		t.wire(WEST_SIDE, 3);
		assertEquals(3, t.at(O).m_61143_(Conjunctor.POWER_TYPE));
		assertEquals(List.of(15, 0), List.of(t.out(SOUTH), t.out(NORTH)));
		t.remove(WEST_SIDE);
		assertEquals(2, t.at(O).m_61143_(Conjunctor.POWER_TYPE));
		assertEquals(0, t.out(SOUTH));
		t.remove(EAST_SIDE);
		// After the east wire goes, the test ticks once before expecting 0.
		t.ticks(1);
		assertEquals(0, t.at(O).m_61143_(Conjunctor.POWER_TYPE));
		t.wire(WEST_SIDE, 1);
		assertEquals(1, t.at(O).m_61143_(Conjunctor.POWER_TYPE));
		assertEquals(0, t.out(SOUTH));
		// Five up there is no block below. This call skips TestLevel's stone, so BlockItem gets a
		// state that can't stand and returns null, leaving air even beside a live wire.
		BlockPos unsupported = new BlockPos(0, 5, 0);
		t.wire(unsupported.m_121945_(EAST), 3);
		assertNull(CONJUNCTOR_ITEM.get().place(new BlockPlaceContext(t.level, unsupported, SOUTH)));
		assertTrue(t.at(unsupported).m_60713_(Blocks.AIR));
	}

	@Test
	void disjunctorsFollowTheirSidesOneTickLater() {
		t.place(DISJUNCTOR_ITEM);
		// Two south of FRONT, so this block's own side faces are EAST_SIDE and WEST_SIDE moved two
		// south.
		t.place(EXCLUSIVE_DISJUNCTOR_ITEM, FRONT.m_121945_(SOUTH), SOUTH);
		t.wire(EAST_SIDE, 1);
		t.wire(EAST_SIDE.m_121945_(SOUTH).m_121945_(SOUTH), 1);
		// Still 0 right after the wires change; both disjunctors show their sides only after a
		// tick.
		assertEquals(0, t.out(SOUTH));
		t.ticks(1);
		assertEquals(15, t.out(SOUTH));
		assertEquals(15, t.level.m_277185_(FRONT.m_121945_(SOUTH), NORTH));
		// Now the disjunctor at O has only its west side powered and the exclusive one has both.
		// After a tick the first still gives 15, and the exclusive one gives 0.
		t.wire(WEST_SIDE.m_121945_(SOUTH).m_121945_(SOUTH), 1);
		t.remove(EAST_SIDE);
		t.wire(WEST_SIDE, 1);
		t.ticks(1);
		assertEquals(15, t.out(SOUTH));
		assertEquals(0, t.level.m_277185_(FRONT.m_121945_(SOUTH), NORTH));
	}

	@Test
	void inverterGivesFifteenOnlyWhileItsInputIsZero() {
		t.place(INVERTER_ITEM);
		// With nothing behind it, placement alone yields 15, with no tick.
		assertEquals(15, t.out(SOUTH));
		t.wire(BACK, 1);
		t.ticks(1);
		assertEquals(0, t.out(SOUTH));
		t.remove(BACK);
		t.ticks(1);
		assertEquals(15, t.out(SOUTH));
	}

	@Test
	void resistorsGiveTheStrongerEndLessTheirDropAtBothEnds() {
		// With ends 12 and 5, each pair is the stronger end less the drop, then the weaker end
		// less it. RESISTOR_III gives 12-5=7, then 5-5=0. RESISTOR_IV drops 10: 12 gives 2, and 5
		// is expected to stop at 0, not go negative.
		Map<RegistryObject<BlockItem>, List<Integer>> drops = Map.of(RESISTOR_I_ITEM, List.of(11, 4), RESISTOR_II_ITEM, List.of(10, 3), RESISTOR_III_ITEM, List.of(7, 0), RESISTOR_IV_ITEM, List.of(2, 0));
		drops.forEach((item, expected) -> {
			// A separate level for each resistor, since Map.of has no set order and O would still
			// hold the previous one.
			TestLevel level = new TestLevel();
			level.wire(BACK, 12);
			level.wire(FRONT, 5);
			level.place(item);
			assertEquals(List.of(expected.get(0), expected.get(0), 0), List.of(level.out(SOUTH), level.out(NORTH), level.out(EAST)));
			level.remove(BACK);
			assertEquals(List.of(expected.get(1), expected.get(1)), List.of(level.out(SOUTH), level.out(NORTH)));
			level.remove(O.m_121945_(Direction.DOWN));
			assertTrue(level.at(O).m_60713_(Blocks.AIR));
		});
	}

	@Test
	void crossroadPlacedBesideLiveLinesCarriesThemWithoutMixing() {
		t.wire(BACK, 12);
		t.wire(EAST_SIDE, 5);
		t.place(CROSSROAD_ITEM);
		// Three ticks let any tick the placement scheduled run before reading.
		t.ticks(3);
		assertEquals(List.of(11, 4, 0, 0), List.of(t.out(SOUTH), t.out(WEST), t.out(NORTH), t.out(EAST)));
		assertEquals(11, t.at(O).lightEmission());
		// A diode beyond the crossroad reads its 11 and holds 10.
		t.place(DIODE_ITEM, FRONT, SOUTH);
		assertEquals(10, t.at(FRONT).m_61143_(Diode.POWER));
		// Removing BACK clears the main line and the diode beyond it in the same call, while the
		// flank keeps its 4.
		t.remove(BACK);
		assertEquals(List.of(0, 4), List.of(t.out(SOUTH), t.out(WEST)));
		assertEquals(0, t.at(FRONT).m_61143_(Diode.POWER));
		t.remove(EAST_SIDE);
		assertEquals(List.of(0, 0), List.of(t.out(SOUTH), t.out(WEST)));
	}

	@Test
	void metronomeFlipsItsSideFacesInTimeAndStepsFrequencyWithTheMainHand() {
		t.place(METRONOME_ITEM);
		// The placer looks west, so this diode takes the metronome's west face as input. The east
		// diode mirrors it.
		t.place(DIODE_ITEM, WEST_SIDE, WEST);
		t.place(DIODE_ITEM, EAST_SIDE, EAST);
		t.place(METRONOME_ITEM, new BlockPos(10, 0, 0), SOUTH);
		// At FREQUENCY 0 the west face flips every 4 ticks.
		assertEquals(List.of(4, 4, 4), flipIntervals(3));
		use(InteractionHand.OFF_HAND);
		assertEquals(0, t.at(O).m_61143_(Metronome.FREQUENCY));
		// Main-hand uses step the period from 4 to 10 to 20 ticks per flip.
		use(InteractionHand.MAIN_HAND);
		assertEquals(List.of(10, 10, 10), flipIntervals(3));
		use(InteractionHand.MAIN_HAND);
		assertEquals(List.of(20, 20), flipIntervals(2));
		// The next use comes 10 ticks into a 20-tick interval and wraps FREQUENCY to 0. The first
		// flip then follows in 1 tick, and then every 4.
		t.ticks(10);
		use(InteractionHand.MAIN_HAND);
		assertEquals(0, t.at(O).m_61143_(Metronome.FREQUENCY));
		assertEquals(List.of(1, 4, 4), flipIntervals(3));
	}

	private void use(InteractionHand hand) {
		BlockState state = t.at(O);
		// Passes null for both the player and the hit, so a block used this way has to cope with
		// both being null.
		state.m_60734_().m_6227_(state, t.level, O, null, hand, null);
	}

	/** Ticks through the given number of flips; the diodes on the side faces must follow each one. */
	private List<Integer> flipIntervals(int flips) {
		List<Integer> intervals = new ArrayList<>();
		int ticks = 0;
		// The west diode reads 15 while the metronome's west face is on.
		boolean westLit = t.at(WEST_SIDE).m_61143_(Diode.POWER) == 15;
		// The 100-tick cap ends the loop if flips stop, returning a shorter list that fails the
		// caller's assertEquals.
		while (intervals.size() < flips && ticks < 100) {
			t.ticks(1);
			ticks++;
			boolean nowWestLit = t.at(WEST_SIDE).m_61143_(Diode.POWER) == 15;
			// Every tick the east diode must show the opposite: 0 while west is 15, 15 otherwise.
			assertEquals(nowWestLit ? 0 : 15, t.at(EAST_SIDE).m_61143_(Diode.POWER));
			if (nowWestLit != westLit) {
				// Ticks are counted from the last flip, and the first interval is counted from
				// this call.
				intervals.add(ticks);
				ticks = 0;
				westLit = nowWestLit;
			}
		}
		return intervals;
	}

	@Test
	void lightLevelsFollowTheBlockStates() {
		t.wire(BACK, 10);
		t.wire(EAST_SIDE, 1);
		t.wire(WEST_SIDE, 1);
		// The diode gives 10 less one, 9, and RESISTOR_II gives 10 less two, 8. With both sides
		// powered the conjunctor's light matches its POWER_TYPE of 3. The inverter, fed 10, gives
		// 0.
		Map<RegistryObject<BlockItem>, Integer> light = Map.of(DIODE_ITEM, 9, RESISTOR_II_ITEM, 8, CONJUNCTOR_ITEM, 3, DISJUNCTOR_ITEM, 5, INVERTER_ITEM, 0);
		light.forEach((item, expected) -> {
			// Clears O before each placement so each block is placed fresh. Placing at O again
			// lays no new stone, because the stone below is still there.
			t.remove(O);
			assertEquals(expected, t.place(item).lightEmission());
		});
		BlockPos below = O.m_121945_(Direction.DOWN);
		// This unfed inverter is also what the exclusive disjunctor then stands on, so TestLevel
		// adds no stone under it.
		assertEquals(5, t.place(INVERTER_ITEM, below.m_121945_(Direction.DOWN), SOUTH).lightEmission());
		t.wire(below.m_121945_(EAST), 1);
		BlockState exclusive = t.place(EXCLUSIVE_DISJUNCTOR_ITEM, below, SOUTH);
		// One powered side leaves f_52496_ true, yet light 0 is expected.
		assertEquals(List.of(true, 0), List.of(exclusive.m_61143_(DiodeBlock.f_52496_), exclusive.lightEmission()));
	}

	@Test
	void dustRisesOnlyFromALitBlockOnADrawAboveFourTenths() {
		t.wire(BACK, 10);
		BlockState diode = t.place(DIODE_ITEM);
		BlockState unlit = t.place(DIODE_ITEM, WEST_SIDE, SOUTH);
		// This diode has nothing behind it, so even a draw of 0.9 gives no dust.
		unlit.m_60734_().m_214162_(unlit, t.level, WEST_SIDE, () -> 0.9f);
		// A draw of 0.4 gives nothing and 0.5 gives dust, so the cutoff is strictly above 0.4.
		diode.m_60734_().m_214162_(diode, t.level, O, () -> 0.4f);
		assertTrue(t.level.particles().isEmpty());
		diode.m_60734_().m_214162_(diode, t.level, O, () -> 0.5f);
		// One red dust of scale 0.9 at 0.5, 0.35, 0.4 inside O's block, with no speed.
		assertEquals(List.of(new Level.Particle(new DustParticleOptions(new Vector3f(1, 0, 0), 0.9f), 0.5, 0.35, 0.4, 0, 0, 0)), t.level.particles());
	}

	@Test
	void redstoneConnectsOnTheSidesEachBlockUses() {
		// North is the input side of a block facing north. The metronome connects only east and
		// west, and the crossroad on all four sides.
		Map<RegistryObject<BlockItem>, Set<Direction>> sides = Map.of(DIODE_ITEM, Set.of(NORTH, SOUTH), RESISTOR_III_ITEM, Set.of(NORTH, SOUTH), INVERTER_ITEM, Set.of(NORTH, SOUTH),
				CONJUNCTOR_ITEM, Set.of(NORTH, EAST, WEST), DISJUNCTOR_ITEM, Set.of(NORTH, EAST, WEST), EXCLUSIVE_DISJUNCTOR_ITEM, Set.of(NORTH, EAST, WEST),
				METRONOME_ITEM, Set.of(EAST, WEST), CROSSROAD_ITEM, Set.of(NORTH, SOUTH, EAST, WEST));
		sides.forEach((item, expected) -> {
			BlockState state = t.place(item);
			for (Direction side : List.of(NORTH, SOUTH, EAST, WEST)) {
				assertEquals(expected.contains(side), state.m_60734_().canConnectRedstone(state, t.level, O, side), item.get() + " " + side);
			}
			// A null side is expected to connect for every block.
			assertTrue(state.m_60734_().canConnectRedstone(state, t.level, O, null));
		});
	}
}
