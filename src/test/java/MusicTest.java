import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

/** The tracks reach a playing MMAPI player while sound is on, and none while it is off. */
public class MusicTest {
	@Test
	public void tracksPlayOnlyWhileSoundIsOn() throws Exception {
		final Phone phone = Phone.startFresh("en");
		final MusicPlayer music = phone.game().music;
		// The menu has to be reached with the title track already playing.
		phone.waitFor("the title track playing", () -> playing(music.player));
		Player title = music.player;

		// Options (the fourth menu row), then its first row turns sound off.
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
		// Three downs reach Options, row 3.
		for (int row = 0; row < 3; row++)
			phone.tap(phone.midlet.canvas.getKeyCode(Canvas.DOWN));
		phone.tap(-20);
		// The first select opens Options and the second turns sound off.
		phone.tap(-20);
		assertFalse(phone.game().options.soundOn);
		assertNull(music.player);
		assertNotEquals(Player.STARTED, title.getState());

		// New Game with sound off: its track is neither started nor left pending for the music thread.
		phone.tap(-22);
		phone.tap(-20);
		phone.tap(-20);
		phone.waitFor("the table", () -> phone.game().controller instanceof GameScreen);
		assertNull(music.player);
		// -1 means no track is left waiting for the music thread.
		assertEquals(-1, music.trackId);
	}

	/** Started, and its sequencer moves on: the track really plays (on ALSA's null device in the tests). */
	static boolean playing(Player player) {
		// STARTED alone is not enough; a media time past 0 shows that playback has actually moved
		// on.
		return player != null && player.getState() == Player.STARTED && player.getMediaTime() > 0;
	}
}
