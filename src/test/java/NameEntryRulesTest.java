import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * All methods share one MIDlet, so scoreTyingFifthDoesNotEnter changes the table that the later
 * methods see.
 */
public class NameEntryRulesTest {
	static Phone phone;

	@BeforeClass
	public static void start() throws Exception {
		phone = Phone.startFresh("en");
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
	}

	/** Clears the name, then presses the keys (name entry key codes) on the name entry page. */
	static String type(final String keys) throws Exception {
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
		return phone.onEventThread(() -> {
			MenuPage page = (MenuPage) phone.game().controller;
			// Name entry is re-entered only when not already editing, so a method can continue a
			// name.
			if (page.mode != MenuPage.MODE_LEVEL || !page.editing)
				page.setMode(MenuPage.MODE_LEVEL);
			// Seven Clears empty all seven cells.
			for (int i = 0; i < 7; i++)
				page.handleKey(6); // Clear
			for (char key : keys.toCharArray())
				page.handleKey(key);
			// The cursor shows in the buffer as '|', which is removed before comparing.
			return HighScoreTest.name(page.editBuffer).replace("|", "");
		});
	}

	@Test
	public void multiTapCyclesLettersStarSwitchesCaseAPauseAcceptsTheLetter() throws Exception {
		assertEquals("a", type("2"));
		assertEquals("c", type("222"));
		// After its letters a key gives its digit, then cycles back to the first letter.
		assertEquals("2", type("2222"));
		assertEquals("a", type("22222"));
		assertEquals("s", type("7777"));
		assertEquals("7", type("77777"));
		assertEquals("z", type("9999"));
		// Another key starts the next letter; a name holds five letters.
		assertEquals("ad", type("23"));
		// Seven keys go in, but only the first five letters fit.
		assertEquals("adada", type("2323232"));
		// * switches case for the letters typed after it, and back.
		assertEquals("Bd", type("*22*3"));
		assertEquals("BOd", type("*22666*3"));
		// A pause under a second keeps the letter open; after a second it is accepted.
		type("2");
		// 600 ms keeps the 'a' open, so the next 2 turns it into 'b' instead of starting a new
		// letter.
		Thread.sleep(600);
		assertEquals("b", press('2'));
		phone.waitFor("the letter accepted", () -> ((MenuPage) phone.game().controller).editPos == 1);
		assertEquals("ba", press('2'));
	}

	/** A sixth letter does not fit; after its second the cursor stays on the sixth cell and blinks there. */
	@Test
	public void aFullNameKeepsItsCursorInTheBuffer() throws Exception {
		assertEquals("adada", type("23232"));
		// A sixth letter is dropped, and after 2.5 s the cursor still stays on cell 5.
		assertEquals("adada", press('3'));
		Thread.sleep(2500);
		assertEquals(5, (int) phone.onEventThread(() -> ((MenuPage) phone.game().controller).editPos));
		assertEquals("adada", press('5'));
	}

	static String press(final char key) throws Exception {
		return phone.onEventThread(() -> {
			MenuPage page = (MenuPage) phone.game().controller;
			page.handleKey(key);
			return HighScoreTest.name(page.editBuffer).replace("|", "");
		});
	}

	@Test
	public void scoreTyingFifthDoesNotEnter() throws Exception {
		final PinballCanvas game = phone.game();
		// Name entry: a score that ties a row goes below it; one that ties the fifth stays out.
		type("99");
		game.settings.score = 30000;
		// Key 5 is Done.
		phone.onEventThread(() -> { ((MenuPage) game.controller).handleKey(5); return null; }); // Done
		assertEquals("Casey", HighScoreTest.name(game.highScores.entries[2].name));
		assertEquals("x", HighScoreTest.name(game.highScores.entries[3].name));
		assertEquals(30000, game.highScores.entries[3].score);
		assertEquals(20000, game.getFifthScore());
		type("88");
		// Tying the new fifth exactly leaves the table as it was.
		game.settings.score = 20000;
		phone.onEventThread(() -> { ((MenuPage) game.controller).handleKey(5); return null; });
		assertEquals("Devon", HighScoreTest.name(game.highScores.entries[4].name));
		assertEquals(20000, game.highScores.entries[4].score);

		// Game over: only a score above the fifth goes on to the name entry (command 201).
		phone.tap(-22); // Back to the menu
		phone.tap(-20); // New Game
		phone.tap(-21); // Play
		phone.waitFor("the game", () -> game.controller instanceof GameScreen);
		final GameScreen screen = (GameScreen) game.controller;
		// Equal to the fifth gives no name entry; one point more does.
		assertFalse(gameOverAsksName(screen, 20000));
		assertTrue(gameOverAsksName(screen, 20001));
		phone.tap(-22); // leave the game
	}

	static boolean gameOverAsksName(final GameScreen screen, final int score) throws Exception {
		return phone.onEventThread(() -> {
			// The queue is cleared first, so only what resetRound queues is searched.
			screen.clearMessages();
			screen.score = score;
			screen.resetRound();
			for (int i = 0; i < screen.messageCount; i++)
				if (screen.messageQueue[i].type == GameScreen.CMD_SAVE_EXIT)
					return true;
			return false;
		});
	}
}
