import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Fields are read and written in a fixed order: five ints, then 9 (int, byte) slots, 3 ints, 4
 * ints, a byte, 6 ints and 2 bytes. The order in readFrom and writeTo must match exactly.
 */
class SaveData {
	int coins;
	int energy;
	int score;
	int mode;
	int multiplier;
	SaveSlot[] slots;
	int[] counts;
	int highScore;
	int lastLevel;
	int bonus;
	int timer;
	boolean soundOn;
	int level;
	int ticks;
	int lives;
	int stage;
	int kills;
	int deaths;
	boolean paused;
	boolean hardMode;

	SaveData() {
		soundOn = false;
		slots = new SaveSlot[9];
		for(int i=0;i<9;i++)
		slots[i] = new SaveSlot();
		counts = new int[3];
	}

	void readFrom(DataInputStream stream) {
		try {
		// coins comes before energy in the stream; keep this order for existing saves.
		this.coins = stream.readInt();
		this.energy = stream.readInt();
		this.score = stream.readInt();
		this.mode = stream.readInt();
		this.multiplier = stream.readInt();
		// Arrays must already hold 9 and 3 entries, as set by the constructor.
		for(int i=0;i<9;i++) {
			slots[i].value = stream.readInt();
			// Only the byte 1 counts as true; any other byte reads as false.
			slots[i].active = stream.readByte() == 1;
		}
		for(int i=0;i<3;i++)
		counts[i] = stream.readInt();
		highScore = stream.readInt();
		lastLevel = stream.readInt();
		bonus = stream.readInt();
		timer = stream.readInt();
		soundOn = stream.readByte() == 1;
		level = stream.readInt();
		ticks = stream.readInt();
		lives = stream.readInt();
		stage = stream.readInt();
		kills = stream.readInt();
		deaths = stream.readInt();
		paused = stream.readByte() == 1;
		hardMode = stream.readByte() == 1;
		} catch (Exception e) {
			// read errors are ignored
		}
	}

	void writeTo(DataOutputStream stream) {
		try {
			stream.writeInt(coins);
			stream.writeInt(energy);
			stream.writeInt(score);
			stream.writeInt(mode);
			stream.writeInt(multiplier);
			for(int i=0;i<9;i++) {
				stream.writeInt(slots[i].value);
				stream.writeByte((byte)(slots[i].active?1:0));
			}
			for(int i=0;i<3;i++)
			stream.writeInt(counts[i]);
			stream.writeInt(highScore);
			stream.writeInt(lastLevel);
			stream.writeInt(bonus);
			stream.writeInt(timer);
			stream.writeByte((byte) (soundOn ? 1 : 0));
			stream.writeInt(level);
			stream.writeInt(ticks);
			stream.writeInt(lives);
			stream.writeInt(stage);
			stream.writeInt(kills);
			stream.writeInt(deaths);
			stream.writeByte((byte) (paused ? 1 : 0));
			stream.writeByte((byte) (hardMode ? 1 : 0));
		} catch (Exception e) {
			// write errors are ignored
		}
	}

	static class SaveSlot {
		int value;
		boolean active;
	}
}
