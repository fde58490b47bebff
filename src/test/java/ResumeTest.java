import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;

/** A game left with the soft key comes back from the menu's Resume. */
public class ResumeTest {
	@Test
	public void leaveAndResume() throws Exception {
		Phone phone = Phone.startFresh("en");
		menu(phone);
		phone.tap(-20); // New Game
		phone.tap(-21); // Play
		final GameScreen game = play(phone);
		phone.waitFor("the table", () -> !game.active);
		phone.press('0'); // held, it draws the plunger back; released, it launches the ball
		phone.waitFor("the plunger drawn", () -> game.reelSpinPosition >= 600);
		phone.release('0');
		phone.waitFor("a score", () -> game.score > 0);
		int[] left = leave(phone, game);
		final GameScreen again = resume(phone);
		assertArrayEquals("resumed", left, state(phone, again));

		// The last mode, once all nine are played, is left and resumed too; so is a game left
		// before Quit, at a new start.
		phone.onEventThread(() -> {
			// Every mode slot from 2 to 10 that holds an instance is swapped before startNextMode;
			// the assertion below expects index 11.
			for (int index = 2; index < 11; index++)
				if (again.stateInstances[index] != null)
					again.swapState(index);
			again.startNextMode();
			return null;
		});
		left = leave(phone, again);
		assertEquals(11, left[2]);
		phone.press(-22); // Quit: it ends the MIDlet, so the key is not released
		// Polls until the MIDlet has ended, so the new start cannot overlap the old one.
		while (phone.running())
			Thread.sleep(20);
		// Unlike the first start, this one must find the game stored before Quit.
		phone = Phone.start("en");
		menu(phone);
		assertArrayEquals("resumed after Quit and a new start", left, state(phone, resume(phone)));
	}

	static void menu(final Phone phone) throws Exception {
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
	}

	static GameScreen play(final Phone phone) throws Exception {
		phone.waitFor("play", () -> phone.game().controller instanceof GameScreen);
		return (GameScreen) phone.game().controller;
	}

	static int[] state(Phone phone, final GameScreen game) throws Exception {
		return phone.onEventThread(() -> new int[] {game.score, game.balls, game.activeStateIndex});
	}

	/** Leaves with the left soft key; returns the state the game had when it was left. */
	static int[] leave(final Phone phone, final GameScreen game) throws Exception {
		phone.waitFor("the table", () -> !game.active);
		// Reading the state and pressing the soft key in one event-thread call keeps the game from
		// changing between the two.
		int[] left = phone.onEventThread(() -> {
			int[] state = {game.score, game.balls, game.activeStateIndex};
			phone.midlet.canvas.keyPressed(-21);
			return state;
		});
		// The release is sent off the event thread, after the press has returned.
		phone.release(-21);
		menu(phone);
		return left;
	}

	/** Resume is the menu's first item when a game was left. */
	static GameScreen resume(Phone phone) throws Exception {
		phone.tap(-20);
		return play(phone);
	}

	@Test
	public void recordReadsBackIntoTheSameFields() throws Exception {
		Field[] fields = SaveData.class.getDeclaredFields();
		// Each pass sets a different boolean true and gives every int its own value, so two fields
		// swapped in the record show as a mismatch.
		for (int on = 0; on < fields.length; on++) {
			SaveData saved = new SaveData();
			for (int index = 0; index < fields.length; index++) {
				Field field = fields[index];
				if (field.getType() == int.class)
					field.setInt(saved, 1000 + index);
				else if (field.getType() == boolean.class)
					field.setBoolean(saved, index == on);
			}
			// Assumes exactly 9 slots and 3 counts.
			for (int slot = 0; slot < 9; slot++) {
				saved.slots[slot].value = 2000 + slot;
				saved.slots[slot].active = slot == on % 9;
			}
			for (int count = 0; count < 3; count++)
				saved.counts[count] = 3000 + count;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			saved.writeTo(new DataOutputStream(bytes));
			SaveData read = new SaveData();
			read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
			// Only primitive fields are compared here; the slot and count arrays are checked
			// below.
			for (Field field : fields)
				if (field.getType().isPrimitive())
					assertEquals(field.getName(), field.get(saved), field.get(read));
			for (int slot = 0; slot < 9; slot++) {
				assertEquals(saved.slots[slot].value, read.slots[slot].value);
				assertEquals(saved.slots[slot].active, read.slots[slot].active);
			}
			assertArrayEquals(saved.counts, read.counts);
		}
	}
}
