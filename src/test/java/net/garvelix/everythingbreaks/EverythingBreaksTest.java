/*
 * Boots the mod once in the host with no config file, then compares what the host prints for
 * actions such as fill, mine, tick, break and the eb commands. All tests share one world, player,
 * command source and config, so reset() restores them before each test.
 */
package net.garvelix.everythingbreaks;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the mod once in the example host, as the game would, and drives it with the host's input lines. */
public class EverythingBreaksTest {

	private static final Path FILE = Path.of("config/everythingbreaks.json");
	private static final String NO_CRACKS = "0 blocks show crack stages []";
	private static final String STATUS = "Everything Breaks is ON (limit: 64 blocks)\nresult: 1";

	@BeforeClass
	public static void start() throws Exception {
		Files.deleteIfExists(FILE);
		Main.start();
	}

	@Before
	public void reset() {
		EBConfig.get().enabled = true;
		EBConfig.get().maxBlocks = 64;
		Main.SOURCE.permissionLevel = 0;
		Main.WORLD.blocks.clear();
		// Breaking air ends any mining left over, the tick lets the mod clear old crack stages,
		// and the fill lays a 27-block stone cube over 0..2 on each axis.
		run("break 0 0 0", "tick 1", "fill 0 0 0 2 2 2 stone");
	}

	/** Runs the lines and returns what the last one printed. */
	private static String run(String... lines) {
		String out = "";
		for (String line : lines) {
			out = Main.run(line);
		}
		return out;
	}

	@Test
	public void startWritesTheDefaults() throws Exception {
		assertEquals("{\"enabled\":true,\"maxBlocks\":64}", Files.readString(FILE));
	}

	@Test
	public void breakingABlockBreaksTheConnectedOnesDiagonalsTooButNoOtherType() {
		// The cube's 27 blocks plus the stone touching corner 2 2 2 only diagonally make 28; the
		// dirt beside the cube stays until it is broken alone.
		assertEquals("broke 28", run("fill 3 3 3 3 3 3 stone", "fill 3 2 2 3 2 2 dirt", "break 1 1 1"));
		assertEquals("broke 1", run("break 3 2 2"));
	}

	@Test
	public void miningShowsItsCrackStageOnTheOthersUntilItStopsOrThePlayerLeaves() {
		// Ten ticks at 0.05 per tick give progress 0.5, stage 5, on the 26 cube blocks besides the
		// mined one.
		assertEquals("26 blocks show crack stages [5]", run("mine 1 1 1", "tick 10"));
		assertEquals(NO_CRACKS, run("break 5 0 0", "tick 1"));
		assertEquals(NO_CRACKS, run("mine 1 1 1", "tick 1", "leave", "tick 0"));
		// leave removed the shared player, so it is put back for later tests.
		Main.SERVER.method_3760().method_14571().add(Main.PLAYER);
	}

	@Test
	public void bothNamesShowTheStatus() {
		assertEquals(STATUS, run("/everythingbreaks"));
		assertEquals(STATUS, run("eb"));
	}

	@Test
	public void anyoneReadsTheLimit() {
		assertEquals("Chain-break limit: 64 blocks\nresult: 64", run("eb limit"));
	}

	@Test
	public void anOperatorSetsTheLimitWithinRangeAndTheNearestBreakFirst() {
		assertEquals("Unknown or incomplete command", run("eb limit 3"));
		assertEquals("0 is not from 1 to 100000", run("op", "eb limit 0"));
		assertEquals("Chain-break limit set to 3 blocks\nresult: 3", run("eb limit 3"));
		// Limit 3 on the row x 0..9 at y 0, z 5 breaks 5 and its nearest blocks 4 and 6, so those
		// two then break nothing.
		assertEquals("broke 3", run("fill 0 0 5 9 0 5 stone", "break 5 0 5"));
		assertEquals("broke 0broke 0", run("break 4 0 5") + run("break 6 0 5"));
		assertEquals(NO_CRACKS, run("eb limit 1", "mine 1 1 1", "tick 10"));
		assertEquals("broke 1", run("break 1 1 1"));
	}

	@Test
	public void anOperatorSwitchesTheChainAndTheOverlayOff() {
		assertEquals("Unknown or incomplete command", run("eb off"));
		assertEquals("Everything Breaks disabled\nresult: 1", run("op", "mine 1 1 1", "tick 1", "eb off"));
		assertEquals(NO_CRACKS, run("tick 1"));
		assertEquals("broke 1", run("break 1 1 1"));
		assertEquals("Everything Breaks enabled\nresult: 1", run("eb on"));
	}

	@Test
	public void changesAreSavedAndReadAtTheNextStart() {
		run("op", "eb limit 10", "eb off");
		EBConfig.get().maxBlocks = 64;
		EBConfig.load();
		assertEquals("Everything Breaks is OFF (limit: 10 blocks)\nresult: 1", run("eb"));
	}
}
