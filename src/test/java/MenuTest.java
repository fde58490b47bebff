/*
 * Drives the running MIDlet with the phone's key codes and checks what MenuPage shows (mode,
 * cursor, labels, page) and what reaches the record stores "options.dat", "settings.dat" and
 * "highscores.dat". Each test that uses the phone first calls toMenu, which sets the shared phone
 * field and the up and down codes that the helpers read. Tests that need saved data quit the
 * MIDlet, write record 1 of a store with putRecord, in the format the game's own classes save, and
 * then start again with Phone.start, which keeps the stores where Phone.startFresh would delete
 * them. The record format test uses the data classes alone, without the phone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The menu pages through the running MIDlet: the phone's keys in, MenuPage and the record stores out. */
public class MenuTest {
	/**
	 * Key codes as the canvas receives them; the right soft key goes back from a page and quits
	 * from the main menu.
	 */
	static final int LEFT_SOFT = -21, RIGHT_SOFT = -22, SELECT = -20;
	Phone phone;
	/**
	 * Read from the canvas rather than written here, as game-action key codes belong to the device
	 * the phone was started with.
	 */
	int up, down;

	/** Starts the MIDlet, skips the two splash pictures with a key each and waits for the menu. */
	void toMenu(Phone started) throws Exception {
		phone = started;
		// Waiting for the splash stage with its active flag cleared lets the two taps below land
		// on it, each passing one of its two pictures.
		phone.waitFor("the splash", () -> phone.game().controller instanceof PlayMode && !phone.game().controller.active);
		phone.tap('1');
		phone.tap('1');
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage && !phone.game().controller.active);
		up = phone.midlet.canvas.getKeyCode(Canvas.UP);
		down = phone.midlet.canvas.getKeyCode(Canvas.DOWN);
	}

	<T> T get(Callable<T> what) throws Exception {
		// Runs the call between frames on the event thread; once the MIDlet has ended Phone
		// returns null, and the (int) casts the tests put on the result would then throw.
		return phone.onEventThread(what);
	}

	MenuPage menu() {
		return (MenuPage) phone.game().controller;
	}

	void keys(int... codes) throws Exception {
		for (int code : codes)
			phone.tap(code);
	}

	String label(int row) throws Exception {
		return get(() -> menu().labels[row].text);
	}

	int mode() throws Exception {
		return get(() -> menu().mode);
	}

	/**
	 * Opens without creating, so a store that was never saved makes this throw, which the quit
	 * test relies on; the game's data is read from record 1.
	 */
	static byte[] record(String store) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(store, false);
		byte[] data = rs.getRecord(1);
		rs.closeRecordStore();
		return data;
	}

	/**
	 * A new store's first added record gets ID 1, the ID record() reads; in an existing store
	 * record 1 is overwritten instead.
	 */
	static void putRecord(String store, ByteArrayOutputStream data) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(store, true);
		if (rs.getNumRecords() == 0)
			rs.addRecord(data.toByteArray(), 0, data.size());
		else
			rs.setRecord(1, data.toByteArray(), 0, data.size());
		rs.closeRecordStore();
	}

	static DataInputStream in(byte[] data) {
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	/** Quit: the right soft key on the main menu ends the MIDlet (no release: the MIDlet is gone). */
	void quit() throws Exception {
		// The right soft key quits only from the main menu, so the mode is checked first; the loop
		// waits at most 100 × 50 ms = 5 s for the MIDlet context to go.
		assertEquals(MenuPage.MODE_NEW, mode());
		phone.press(RIGHT_SOFT);
		for (int wait = 0; wait < 100 && phone.running(); wait++)
			Thread.sleep(50);
		assertFalse("the MIDlet ended", phone.running());
	}

	@Test
	public void mainMenuMovesOpensEachItemAndGoesBack() throws Exception {
		toMenu(Phone.startFresh("en"));
		// A fresh start has five main rows; a saved resumable game adds a sixth, as the quit test
		// shows.
		assertEquals(5, (int) get(() -> menu().itemCount));
		for (int row = 0; row < 5; row++)
			assertEquals(StringTable.getString(new int[] {1, 13, 14, 15, 16}[row]), label(row));
		// From row 0, down three times and up once leaves row 2; of the three ups that follow, the
		// last finds row 0 and stays there, so up on the top row does not wrap to row 4.
		keys(down, down, down, up);
		assertEquals(2, (int) get(() -> menu().cursor));
		keys(up, up, up);
		assertEquals(0, (int) get(() -> menu().cursor));
		// New Game, Help, High Scores, Options, Credits open their pages; select or the left soft key
		for (int row = 0; row < 5; row++) {
			// Each pass starts from row 0, as the main menu is on reopening, and moves down to its
			// row.
			for (int i = 0; i < row; i++)
				keys(down);
			// Rows 0, 2 and 4 open with select, rows 1 and 3 with the left soft key, so both keys
			// are checked.
			keys(row % 2 == 0 ? SELECT : LEFT_SOFT);
			assertEquals(new int[] {MenuPage.MODE_LOAD, MenuPage.MODE_SAVE, MenuPage.MODE_HELP,
					MenuPage.MODE_SCORES, MenuPage.MODE_CREDITS}[row], mode());
			keys(RIGHT_SOFT);
			assertEquals(MenuPage.MODE_NEW, mode());
		}
		// Select opens New Game, whose left soft key is Play, which hands over to the table.
		keys(SELECT, LEFT_SOFT);
		phone.waitFor("Play to start a game", () -> phone.game().controller instanceof GameScreen);
	}

	/** Each text opens on its first page, turns seven lines a page, stops at the last page, and back returns. */
	@Test
	public void helpAndCreditsArePagedAndBackReturns() throws Exception {
		toMenu(Phone.startFresh("en"));
		// The first three texts are the three rows of the Help page; the fourth is Credits, the
		// fifth main row.
		String[] files = {"HelpText.txt", "StuffHitText.txt", "ModesText.txt", "CreditsText.txt"};
		for (int text = 0; text < 4; text++) {
			String[] lines = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
					getClass().getResource("/" + files[text]).toURI())), "UTF-8").split("\n", -1);
			// The first line holds the line count, shown seven to a page and rounded up: 15 lines
			// give (15 - 1) / 7 + 1 = 3 pages, 14 give 2.
			int pages = (Integer.parseInt(lines[0].trim()) - 1) / 7 + 1;
			// A help text needs down to Help and select; Credits needs four downs to row 4, which
			// the select below opens.
			keys(text < 3 ? new int[] {down, SELECT} : new int[] {down, down, down, down});
			// text % 3 picks the row on the Help page (0, 1 or 2); for Credits it adds no moves.
			for (int i = 0; i < text % 3; i++)
				keys(down);
			keys(SELECT);
			assertEquals(text < 3 ? MenuPage.MODE_EDIT + text : MenuPage.MODE_CREDITS, mode());
			assertEquals(pages, (int) get(() -> menu().pageCount));
			// One more down than there are pages checks that the last page holds: with 3 pages the
			// pages seen are 0, 1, 2, 2.
			for (int page = 0; page <= pages; page++) {
				int shown = Math.min(page, pages - 1);
				assertEquals(shown, (int) get(() -> menu().page));
				for (int row = 0; row < 7; row++)
					assertEquals(lines[shown * 7 + row + 1], label(row));
				keys(down);
			}
			keys(up);
			// Up goes back one page from the last, but not below page 0 when the text has a single
			// page.
			assertEquals(Math.max(pages - 2, 0), (int) get(() -> menu().page));
			keys(RIGHT_SOFT);
			// Back from a help text returns to the Help page and a second back to the main menu;
			// Credits goes straight to the main menu.
			assertEquals(text < 3 ? MenuPage.MODE_SAVE : MenuPage.MODE_NEW, mode());
			if (text < 3)
				keys(RIGHT_SOFT);
		}
		// A text of fifteen lines fills its third page with the last line and empty rows.
		String[] parsed = get(() -> {
			String text = "15\n";
			for (int line = 1; line <= 15; line++)
				text += "line " + line + "\n";
			menu().parseLines(MenuPage.MAX_CHARS + 1, text, text.length());
			return menu().textLines;
		});
		assertEquals(22, parsed.length);
		assertEquals("line 15", parsed[15]);
		assertEquals("", parsed[21]);
	}

	@Test
	public void optionsToggleSoundAndResetHighScores() throws Exception {
		toMenu(Phone.startFresh("en"));
		// Quitting first ends the MIDlet, so the seeded table written below is what the next start
		// loads.
		quit();
		HighScores seeded = new HighScores();
		seeded.setName(0, "Zed");
		seeded.entries[0].score = 123;
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		seeded.save(new DataOutputStream(data));
		putRecord("highscores.dat", data);
		toMenu(Phone.start("en"));

		// Row 3 is Options, which opens in MODE_SCORES; its first row shows string 106 with sound
		// on and 107 with it off.
		keys(down, down, down, SELECT);
		assertEquals(MenuPage.MODE_SCORES, mode());
		assertEquals(StringTable.getString(106), label(0));
		// the music thread has started the title track and waits for the next request
		phone.waitFor("the title music", () -> phone.game().music.player != null
				&& phone.game().musicThread.getState() == Thread.State.WAITING);
		keys(SELECT);
		assertFalse(get(() -> phone.game().options.soundOn));
		assertEquals(StringTable.getString(107), label(0));
		// Byte 0 of options.dat is the sound flag, 0 off and 1 on, written at each toggle.
		assertEquals("saved off", 0, record("options.dat")[0]);
		assertNull("the title music stopped", get(() -> phone.game().music.player));
		keys(SELECT);
		assertEquals("saved on", 1, record("options.dat")[0]);
		phone.waitFor("the title music to start again", () -> phone.game().music.player != null);

		// The second Options row asks before resetting the table; its soft keys read strings 10
		// and 11.
		keys(down, SELECT);
		assertEquals(MenuPage.MODE_SOUND, mode());
		assertEquals(StringTable.getString(10) + StringTable.getString(11), get(() -> menu().leftLabel.text + menu().rightLabel.text));
		// Back cancels: the seeded score 123 is still in row 0.
		keys(RIGHT_SOFT);
		assertEquals(MenuPage.MODE_SCORES, mode());
		assertEquals(123, (int) get(() -> phone.game().highScores.entries[0].score));
		// Asked again, the left soft key confirms: the page returns to Options and the stored
		// table equals a new default table saved the same way, byte for byte, with 50000 at the
		// top.
		keys(down, SELECT, LEFT_SOFT);
		assertEquals(MenuPage.MODE_SCORES, mode());
		data.reset();
		new HighScores().save(new DataOutputStream(data));
		assertTrue("the default table saved", java.util.Arrays.equals(data.toByteArray(), record("highscores.dat")));
		assertEquals(50000, (int) get(() -> phone.game().highScores.entries[0].score));
	}

	@Test
	public void quitSavesAndTheNextStartReadsItBack() throws Exception {
		toMenu(Phone.startFresh("en"));
		// Options, select turns sound off, back to the main menu, then Quit.
		keys(down, down, down, SELECT, SELECT, RIGHT_SOFT);
		quit();
		Options options = new Options();
		options.load(in(record("options.dat")));
		assertFalse("sound off saved", options.soundOn);
		SaveData settings = new SaveData();
		settings.readFrom(in(record("settings.dat"))); // Quit saved the settings: record throws if not

		settings.resumable = true;
		settings.score = 1234;
		settings.balls = -1;
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		settings.writeTo(new DataOutputStream(data));
		putRecord("settings.dat", data);
		HighScores scores = new HighScores();
		for (int row = 0; row < 5; row++) {
			scores.setName(row, "P" + row);
			scores.entries[row].score = 900 - row;
		}
		data.reset();
		scores.save(new DataOutputStream(data));
		putRecord("highscores.dat", data);

		toMenu(Phone.start("en"));
		assertFalse("sound off read back", get(() -> phone.game().options.soundOn));
		// With a resumable game the main menu has six rows headed by string 12, so three downs now
		// reach High Scores, which opens in MODE_HELP.
		assertEquals(6, (int) get(() -> menu().itemCount));
		assertEquals(StringTable.getString(12), label(0));
		keys(down, down, down, SELECT);
		assertEquals(MenuPage.MODE_HELP, mode());
		for (int row = 0; row < 5; row++) {
			final int r = row;
			assertEquals((row + 1) + ". " + String.valueOf(scores.entries[row].name), label(row));
			assertEquals(MapLabel.formatNumber(900 - row), get(() -> menu().valueLabels[r].text));
		}
		// Back to the main menu, where select on row 0 resumes the saved game.
		keys(RIGHT_SOFT, SELECT);
		phone.waitFor("Resume to start the left game", () -> phone.game().controller instanceof GameScreen);
	}

	@Test
	public void chineseLocaleShowsTraditionalStringsAndImages() throws Exception {
		// A locale starting with "zh" makes Phone start the zh device descriptor.
		toMenu(Phone.startFresh("zh-TW"));
		for (int row = 0; row < 5; row++)
			assertEquals(StringTable.traditionalChineseStrings[new int[] {1, 13, 14, 15, 16}[row]], label(row));
		assertEquals(StringTable.traditionalChineseStrings[17], get(() -> menu().leftLabel.text));
		assertTrue("arrow picture", samePixels("/36.png", get(() -> ((ImageSprite) menu().leftArrow).image)));
		// Help, then its first text, whose lines come from basicHelpTraditional rather than a
		// resource file.
		keys(down, SELECT, SELECT);
		String[] lines = StringTable.basicHelpTraditional;
		int pages = (Integer.parseInt(lines[0]) - 1) / 7 + 1;
		for (int i = 0; i < pages + 1; i++)
			keys(down);
		assertEquals(pages - 1, (int) get(() -> menu().page));
		for (int row = 0; row < 7; row++)
			assertEquals(lines[(pages - 1) * 7 + row + 1], label(row));
		// Two backs reach the main menu, where select on row 0 opens New Game.
		keys(RIGHT_SOFT, RIGHT_SOFT, SELECT);
		assertEquals(MenuPage.MODE_LOAD, mode());
		assertTrue("New Game picture", samePixels("/38.png", get(() -> ((ImageSprite) menu().extraSprite).image)));
		// A device that names no locale gets the English texts.
		System.clearProperty("microedition.locale");
		assertEquals(1, (int) get(() -> {
			// loadOptions runs on the event thread and picks the language again from the now unset
			// property.
			phone.game().loadOptions();
			return StringTable.currentLanguage;
		}));
	}

	/** The three record formats read back every field that was written, in its place. */
	@Test
	public void recordFormatsReadBackWhatWasWritten() throws Exception {
		SaveData settings = new SaveData(), settingsRead = new SaveData();
		int n = 0;
		// Gives each int field a distinct value 1, 2, 3 … from one counter and each boolean one
		// that alternates with its parity, so a field written or read in another's place compares
		// unequal whatever order the fields are listed in.
		for (java.lang.reflect.Field f : SaveData.class.getDeclaredFields())
			if (f.getType() == int.class)
				f.setInt(settings, ++n);
			else if (f.getType() == boolean.class)
				f.setBoolean(settings, ++n % 2 == 0);
		for (int i = 0; i < 9; i++) {
			settings.slots[i].value = ++n;
			settings.slots[i].active = i % 3 == 0;
		}
		for (int i = 0; i < 3; i++)
			settings.counts[i] = ++n;
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		settings.writeTo(new DataOutputStream(data));
		settingsRead.readFrom(in(data.toByteArray()));
		for (java.lang.reflect.Field f : SaveData.class.getDeclaredFields())
			if (f.getType().isPrimitive())
				assertEquals(f.getName(), f.get(settings), f.get(settingsRead));
		for (int i = 0; i < 9; i++) {
			assertEquals(settings.slots[i].value, settingsRead.slots[i].value);
			assertEquals(settings.slots[i].active, settingsRead.slots[i].active);
		}
		assertTrue(java.util.Arrays.equals(settings.counts, settingsRead.counts));

		Options options = new Options(), optionsRead = new Options();
		options.soundOn = false;
		options.vibrateOn = true;
		options.language = 3;
		data.reset();
		options.save(new DataOutputStream(data));
		optionsRead.load(in(data.toByteArray()));
		assertEquals(false, optionsRead.soundOn);
		assertEquals(true, optionsRead.vibrateOn);
		assertEquals(3, optionsRead.language);

		HighScores scores = new HighScores(), scoresRead = new HighScores();
		for (int row = 0; row < 5; row++) {
			scores.setName(row, "Name" + row);
			// Scores 1, 8, 15, 22, 29 with distinct names show that each row is read back into its
			// own place.
			scores.entries[row].score = 7 * row + 1;
		}
		data.reset();
		scores.save(new DataOutputStream(data));
		scoresRead.load(in(data.toByteArray()));
		for (int row = 0; row < 5; row++) {
			// The name buffer is padded with '\0'; trim drops that, as it removes every char up to
			// the space character.
			assertEquals("Name" + row, new String(scoresRead.entries[row].name).trim());
			assertEquals(7 * row + 1, scoresRead.entries[row].score);
		}
	}

	/**
	 * Compares a resource picture with a shown one pixel by pixel as ARGB; pictures of different
	 * sizes are unequal.
	 */
	static boolean samePixels(String resource, Image shown) throws Exception {
		Image expected = Image.createImage(resource);
		int[] a = new int[expected.getWidth() * expected.getHeight()], b = new int[a.length];
		expected.getRGB(a, 0, expected.getWidth(), 0, 0, expected.getWidth(), expected.getHeight());
		if (shown.getWidth() != expected.getWidth() || shown.getHeight() != expected.getHeight())
			return false;
		shown.getRGB(b, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
		return java.util.Arrays.equals(a, b);
	}
}
