import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class HighScoreTest {
	/**
	 * A game played by letting each ball drain ends above the default fifth score (10,000: every
	 * drained ball earns its end-of-ball bonus), so it asks for a name, which enters the table at
	 * its rank, is saved, and is there after a restart.
	 */
	@Test
	public void highScoreGameAsksNameAndEntersTable() throws Exception {
		final Phone phone = Phone.startFresh("en");
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
		phone.tap(-20); // New Game
		phone.tap(-21); // Play
		phone.waitFor("the game", () -> phone.game().controller instanceof GameScreen);
		// The whole game may take up to 400 s, polled every 200 ms; it ends when the name entry
		// page replaces the table.
		long end = System.currentTimeMillis() + 400000;
		while (!phone.onEventThread(() -> phone.game().controller instanceof MenuPage)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the game did not end");
			// Launch each ball when the game asks for 0 (message 4), holding 0 as the plunger.
			if (phone.onEventThread(() -> phone.game().controller instanceof GameScreen
					&& ((GameScreen) phone.game().controller).messageCount > 0
					&& ((GameScreen) phone.game().controller).messageQueue[0].type == 4)) {
				phone.press('0');
				// The plunger is held 1.5 s, well past the 700 ms that PlayTest uses for a full
				// pull.
				Thread.sleep(1500);
				phone.release('0');
			}
			Thread.sleep(200);
		}
		final MenuPage page = (MenuPage) phone.game().controller;
		assertEquals(MenuPage.MODE_LEVEL, page.mode);
		final int score = phone.game().settings.score;
		// Expected rank among the default scores 50000, 40000 ... 10000.
		int rank = 0;
		// Rank counts the default rows at or above the score, so a tie goes below. For example,
		// 25000 gives rank 3, and exactly 40000 gives rank 2.
		while (rank < 5 && (5 - rank) * 10000 >= score)
			rank++;
		// "Bob": * (upper), 2 2 = B, * (lower), 6 6 6 = o, 2 2 = b, then 3 = d, cleared.
		for (char key : "*22*66622".toCharArray())
			phone.tap(key);
		phone.tap('3');
		phone.tap(-22); // Clear
		phone.tap(-21); // Done
		assertEquals(MenuPage.MODE_HELP, page.mode);
		assertEquals("Bob", name(phone.game().highScores.entries[rank].name));
		assertEquals(score, phone.game().highScores.entries[rank].score);

		// The record store holds it at that rank.
		RecordStore store = RecordStore.openRecordStore("highscores.dat", false);
		// Each row is seven chars of two bytes each and then an int, so 18 bytes. The rows above
		// the rank are read only to move past them.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		store.closeRecordStore();
		for (int row = 0; row <= rank; row++) {
			char[] name = new char[7];
			for (int c = 0; c < 7; c++)
				name[c] = in.readChar();
			int rowScore = in.readInt();
			if (row == rank) {
				assertEquals("Bob", name(name));
				assertEquals(score, rowScore);
			}
		}

		// After Quit and a new start, High Scores shows it.
		phone.tap(-22); // back to the menu
		phone.press(-22); // Quit: the MIDlet ends, so no release
		// There is no time limit here; the loop relies on Quit ending the MIDlet.
		while (phone.running())
			Thread.sleep(50);
		final Phone again = Phone.start("en");
		again.waitFor("the menu", () -> again.game().controller instanceof MenuPage);
		assertEquals("Bob", name(again.game().highScores.entries[rank].name));
		assertEquals(score, again.game().highScores.entries[rank].score);
	}

	static String name(char[] name) {
		// Names are padded to seven chars with NULs, which are dropped before comparing with the
		// typed text.
		return new String(name).replace("\0", "");
	}
}
