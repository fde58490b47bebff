/*
 * Builds the controller for each requested stage, owns the shared fonts and sprite helpers, and
 * persists settings, high scores and options, each as record 1 of its own record store. The
 * constructor starts the music thread, requests stage 1 and loads all three stores, so the data
 * objects' defaults remain wherever a load fails. Music requests go to the MusicPlayer object and
 * wake its thread through notify. drawLevel paints the loading bar synchronously. Saving happens
 * in createStage's fallback branch, just before exit.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class PinballCanvas extends BaseCanvas {
	PinballMidlet midlet;

	BitmapFont whiteFont;
	BitmapFont numberFont;
	BitmapFont redFont;

	SaveData settings;
	HighScores highScores;
	Options options;

	boolean newHighScore;

	GridCell progressBar;

	static final int maxLevel = 10;
	boolean drawing;

	Player musicPlayer;
	int currentTrack;
	InputStream musicStream;
	Player sfxPlayer;
	InputStream sfxStream;

	MusicPlayer music;
	Thread musicThread;
	Image logo;

	PinballCanvas(PinballMidlet pMidLet) {
		midlet = pMidLet;

		music = new MusicPlayer(pMidLet);
		musicThread = new Thread(music);
		musicThread.start();

		settings = new SaveData();
		highScores = new HighScores();
		options = new Options();

		setRequestedStage(1);
		// Each load opens its store without creating it, so on a first run the open throws and the
		// constructor defaults stay.
		loadSettings();
		loadHighScores();
		loadOptions();

		whiteFont = new ImageFont("White_AlphaNumeric_7x9_Font");
		numberFont = new ImageFont("Blue_Numeric_5x7_Font");
		redFont = new ImageFont("Red_AlphaNumeric_5x7_Font");

		logo = null;

		newHighScore = false;
		progressBar = null;
		pendingAction = -1;
		drawing = false;

		musicPlayer = null;
		musicStream = null;
		sfxStream = null;
		sfxPlayer = null;
		currentTrack = -1;
	}

	// reads the demo flag from the application properties
	void readDemoFlag() {
		String demo = midlet.getAppProperty("demoVersion");
		// Only the exact string true enables demo mode; a missing or differently cased property
		// leaves it false.
		if ((demo != null) && (demo.compareTo("true") == 0)) {
			demoVersion = true;
		} else {
			demoVersion = false;
		}
	}

	void createStage() {
		// Requests a collection before the next controller is allocated.
		System.gc();
		// Stage 1 maps to PlayMode, 3 to GameScreen, 4 to MenuPage and 5 to DemoMode. The
		// default's position in the switch does not change matching.
		switch (requestedStage) {
			case 1:
				controller = new PlayMode(this);
				break;
			default:
				// any other stage saves and quits
				saveSettings();
				saveOptions();
				midlet.exit();
				break;
			case 3:
				controller = new GameScreen(this);
				break;
			case 4:
				controller = new MenuPage(this);
				break;
			case 5:
				controller = new DemoMode(this);
				break;
		}
		// The view reset to the full 176 by 220 area and the dirty flag run after every case, the
		// exit branch included.
		midlet.canvas.viewX = 0;
		midlet.canvas.viewY = 0;
		midlet.canvas.viewWidth = 176;
		midlet.canvas.viewHeight = 220;
		midlet.canvas.dirty = true;
	}

	GridCell createSprite(int pIndex, int pPriority) {
		ImageSprite spr = new ImageSprite(this, pIndex, 0, 0, pPriority);
		// Each helper appends to row 0 of the sprite cache and bumps its count, so that row's
		// length bounds how many sprites can be made before an index error.
		spriteCache[0][spriteCounts[0]] = spr;
		spriteCounts[0]++;
		return spr;
	}

	GridCell createImageSprite(Image img, int pPriority) {
		ImageSprite spr = new ImageSprite(this, img, 0, 0, pPriority);
		spriteCache[0][spriteCounts[0]] = spr;
		spriteCounts[0]++;
		return spr;
	}

	GridCell createImageSprite(Image img, int pX, int pY, int pWidth, int pHeight) {
		BoundedSprite spr = new BoundedSprite(this, img, 0, 0, 0, pX, pY, pWidth, pHeight);
		spriteCache[0][spriteCounts[0]] = spr;
		spriteCounts[0]++;
		return spr;
	}

	void drawSprite(GridCell pSprite) {
	}

	int getFifthScore() {
		// Copies the five stored scores, sorts them descending with four bubble passes and returns
		// the smallest. For example, {50, 10, 90, 30, 70} gives 10. entries must hold at least
		// five items.
		int[] scores = new int[5];
		for (int count = 0; count < 5; count++) {
			scores[count] = highScores.entries[count].score;
		}
		for (int count = 0; count < 4; count++) {
			for (int counter = 0; counter < 4; counter++) {
				if (scores[counter] < scores[counter + 1]) {
					int temp = scores[counter];
					scores[counter] = scores[counter + 1];
					scores[counter + 1] = temp;
				}
			}
		}
		return scores[4];
	}

	void loadSettings() {
		try {
			RecordStore rmsStore = RecordStore.openRecordStore("settings.dat", false);
			byte[] input = rmsStore.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(input);
			DataInputStream dis = new DataInputStream(bais);
			settings.readFrom(dis);
			rmsStore.closeRecordStore();
		} catch (Exception e) {
			return;
		}
	}

	void saveSettings() {
		try {
			RecordStore rmsStore = RecordStore.openRecordStore("settings.dat", true);

			int byteCount = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			settings.writeTo(dos);
			byte[] recData = baos.toByteArray();
			byteCount = baos.size();

			// A new store gives its first record id 1, so every later save overwrites record 1 in
			// place.
			if (rmsStore.getNumRecords() == 0) {
				rmsStore.addRecord(recData, 0, byteCount);
			} else {
				rmsStore.setRecord(1, recData, 0, byteCount);
			}
			rmsStore.closeRecordStore();
		} catch (Exception e) {
			return;
		}
	}

	void loadHighScores() {
		try {
			RecordStore rmsStore = RecordStore.openRecordStore("highscores.dat", false);
			byte[] input = rmsStore.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(input);
			DataInputStream dis = new DataInputStream(bais);
			highScores.load(dis);
			rmsStore.closeRecordStore();
		} catch (Exception e) {
			return;
		}
	}

	void saveHighScores() {
		try {
			RecordStore rmsStore = RecordStore.openRecordStore("highscores.dat", true);

			int byteCount = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			highScores.save(dos);
			byte[] recData = baos.toByteArray();
			byteCount = baos.size();

			if (rmsStore.getNumRecords() == 0) {
				rmsStore.addRecord(recData, 0, byteCount);
			} else {
				rmsStore.setRecord(1, recData, 0, byteCount);
			}
			rmsStore.closeRecordStore();
		} catch (Exception e) {
			return;
		}
	}

	final boolean drawLevel(int level) {
		// Returns true when the midlet is paused, checked both before and after painting, so a
		// pause that arrives during the paint is reported too.
		if (midlet.paused) {
			return true;
		}

		drawing = true;
		if (progressBar == null) {
			// Built once. Languages 2 and 3 pick their own image resource, and all others, 1
			// included, use resource 2.
			int resID = 2;
			switch (StringTable.currentLanguage) {
				case 0:
				default:
					resID = 2;
					break;
				case 2:
					resID = 42;
					break;
				case 3:
					resID = 41;
					break;
			}
			progressBar = new ImageSprite(this, resID, 56, 182, 16);
		}
		// The level, clamped to maxLevel, is handed to the bar as its priority, so a level of 12
		// is passed as 10.
		pendingAction = level;
		if (pendingAction > maxLevel) {
			pendingAction = maxLevel;
		}
		progressBar.setPriority(pendingAction);
		progressBar.draw(0, 0, 176, 220);
		// Repaints only the 65 by 16 strip at the bar's position, and serviceRepaints blocks until
		// that paint is done.
		midlet.canvas.repaint(56, 182, 65, 16);
		midlet.canvas.serviceRepaints();
		drawing = false;
		if (midlet.paused) {
			return true;
		}
		return false;
	}

	final void playMusic(int index) {
		playMusic(index, true);
	}

	final void playMusic(int index, boolean alwaysPlay) {
		// With sound off, or while paused, the request is dropped rather than queued.
		if (!options.soundOn) {
			return;
		}
		if (midlet.paused) {
			return;
		}

		music.play(index, alwaysPlay);
		// notify needs the monitor of music, so the music thread wakes to play.
		synchronized (music) {
			music.notify();
		}
	}

	final void stopMusic() {
		music.stopAndClear();
	}

	void playSound(int sound, int count) {
		if (options.soundOn && musicPlayer != null) {
			return;
		}
	}

	void updateTime() {
		if (options.soundOn && musicPlayer != null) {
			return;
		}
	}

	void onShow() {

	}

	void loadOptions() {
		try {
			RecordStore rmsStore = RecordStore.openRecordStore("options.dat", false);
			byte[] input = rmsStore.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(input);
			DataInputStream dis = new DataInputStream(bais);
			options.load(dis);
			rmsStore.closeRecordStore();
		} catch (Exception e) {
			// nothing anyway
		}
		// Chinese locales select language 3, and all others select 1, also a device that names no
		// locale; the saved value is never used.
		String locale = System.getProperty("microedition.locale");
		if (locale != null && locale.startsWith("zh")) {
			options.language = 3;
		} else {
			options.language = 1;
		}
		StringTable.currentLanguage = options.language;
	}

	void saveOptions() {
		try {
			RecordStore rmsStore = RecordStore.openRecordStore("options.dat", true);

			int byteCount = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			options.save(dos);
			byte[] recData = baos.toByteArray();
			byteCount = baos.size();

			if (rmsStore.getNumRecords() == 0) {
				rmsStore.addRecord(recData, 0, byteCount);
			} else {
				rmsStore.setRecord(1, recData, 0, byteCount);
			}
			rmsStore.closeRecordStore();
		} catch (Exception e) {
			return;
		}
	}

	void onFrame() {
	}

	/**
	 * The change reaches the string table and the white and red fonts' layout at once, but reaches
	 * storage only when saveOptions runs.
	 */
	final void setLanguage(int lang) {
		options.language = lang;
		StringTable.currentLanguage = options.language;
		whiteFont.layoutMode = options.language;
		redFont.layoutMode = options.language;
	}

}
