import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;

import org.junit.Test;

import com.motorola.funlight.FunLight;
import com.motorola.funlight.Region;

/** A table event runs its light pattern on the FunLight region, colour by colour, to its halt. */
public class LightTest {
	@Test
	public void tableEventRunsItsPatternAndHalts() throws Exception {
		final Phone phone = Phone.startFresh("en");
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
		phone.tap(-20);
		phone.tap(-20);
		phone.waitFor("the table", () -> phone.game().controller instanceof GameScreen);
		final LightPatternPlayer lights = phone.game().animator;
		// Sampling starts only after the menu's pattern halts, so the first finished run comes
		// from the table.
		phone.waitFor("the menu keys' pattern to halt", () -> lights.remainingTicks == LightPatternPlayer.HALTED);
		Sampler sampler = new Sampler(Display.getDisplay(phone.midlet), lights, FunLight.getRegion(3));

		// The plunger, drawn fully, launches the ball; the table's switches push the patterns.
		phone.press('0');
		phone.waitFor("the plunger drawn", () -> ((GameScreen) phone.game().controller).reelSpinPosition >= 640);
		phone.release('0');
		long end = System.currentTimeMillis() + 60000;
		while (sampler.halted == null) {
			assertTrue("a table event's pattern ran to its halt", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}

		List<Integer> expected = new ArrayList<Integer>();
		int[] table = lights.patterns[sampler.pattern];
		// Opcode 3 takes six ints, and its last three are packed as red, green, blue; for example
		// 255, 120, 0 gives 0xff7800. Any other instruction takes two ints and expects colour 0.
		for (int at = 0; table[at] != LightPatternPlayer.OP_HALT; at += table[at] == 3 ? 6 : 2)
			expected.add(table[at] == 3 ? table[at + 3] << 16 | table[at + 4] << 8 | table[at + 5] : 0);
		assertEquals(expected, sampler.halted);
	}

	/**
	 * Samples the light between frames: for the pattern last pushed, the colour each instruction
	 * leaves, until it halts (a pattern pushed over another one starts a new run).
	 */
	static class Sampler implements Runnable {
		final Display display;
		final LightPatternPlayer lights;
		final Region region;
		/**
		 * Written on the event thread and read by the test thread, as is halted.
		 */
		volatile int pattern;
		int counter;
		List<Integer> seen = new ArrayList<Integer>();
		volatile List<Integer> halted;

		Sampler(Display display, LightPatternPlayer lights, Region region) {
			this.display = display;
			this.lights = lights;
			this.region = region;
			// Starting from the current pattern and counter lets a restart or a new push be
			// noticed.
			pattern = lights.patternIndex;
			counter = lights.programCounter;
			display.callSerially(this);
		}

		public void run() {
			// A different pattern, or a counter that went backwards, means a new run, so the
			// colours seen so far are dropped.
			if (lights.patternIndex != pattern || lights.programCounter < counter) {
				pattern = lights.patternIndex;
				counter = 0;
				seen = new ArrayList<Integer>();
			}
			// One sample per instruction: taken when the counter moves, and never after the halt.
			if (lights.programCounter != counter && lights.remainingTicks != LightPatternPlayer.HALTED)
				seen.add(region.getColor());
			counter = lights.programCounter;
			// A halt with nothing seen keeps waiting; until a run finishes, the sampler
			// reschedules itself every frame.
			if (!seen.isEmpty() && lights.remainingTicks == LightPatternPlayer.HALTED)
				halted = seen;
			else
				display.callSerially(this);
		}
	}
}
