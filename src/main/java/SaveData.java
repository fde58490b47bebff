/*
 * Holds a game snapshot and serialises it field by field, so readFrom must read exactly the order
 * and types writeTo writes: five ints, nine slot pairs of an int and a byte, three counts, four
 * ints, a byte, six ints and two bytes, 120 bytes in all. Booleans go out as byte 1 or 0, and on
 * reading only 1 counts as true. Both methods swallow exceptions, so a short stream leaves the
 * fields read so far updated and the rest unchanged.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

class SaveData {
	int score;
	int balls;
	int modeIndex;
	int jackpot;
	int multiplier;
	SaveSlot[] slots;
	int[] counts;
	int rampCount;
	int modesFinished;
	int targetLevel;
	int bumperLevel;
	boolean resumable;
	int level;
	int ticks;
	int lives;
	int stage;
	int kills;
	int deaths;
	boolean leftGate;
	boolean rightGate;

	SaveData() {
		resumable = false;
		// Nine slots and three counts match the fixed loop bounds in readFrom and writeTo.
		slots = new SaveSlot[9];
		for(int i=0;i<9;i++)
		slots[i] = new SaveSlot();
		counts = new int[3];
	}

	void readFrom(DataInputStream stream) {
		try {
		// score comes before balls in the stream; keep this order for existing saves.
		this.score = stream.readInt();
		this.balls = stream.readInt();
		this.modeIndex = stream.readInt();
		this.jackpot = stream.readInt();
		this.multiplier = stream.readInt();
		for(int i=0;i<9;i++) {
			slots[i].value = stream.readInt();
			slots[i].active = stream.readByte() == 1;
		}
		for(int i=0;i<3;i++)
		counts[i] = stream.readInt();
		rampCount = stream.readInt();
		modesFinished = stream.readInt();
		targetLevel = stream.readInt();
		bumperLevel = stream.readInt();
		resumable = stream.readByte() == 1;
		level = stream.readInt();
		ticks = stream.readInt();
		lives = stream.readInt();
		stage = stream.readInt();
		kills = stream.readInt();
		deaths = stream.readInt();
		leftGate = stream.readByte() == 1;
		rightGate = stream.readByte() == 1;
		} catch (Exception e) {
			// read errors are ignored
		}
	}

	void writeTo(DataOutputStream stream) {
		// A failure partway leaves a partial record in the stream, and the caller is not told.
		try {
			stream.writeInt(score);
			stream.writeInt(balls);
			stream.writeInt(modeIndex);
			stream.writeInt(jackpot);
			stream.writeInt(multiplier);
			for(int i=0;i<9;i++) {
				stream.writeInt(slots[i].value);
				stream.writeByte(slots[i].active?1:0);
			}
			for(int i=0;i<3;i++)
			stream.writeInt(counts[i]);
			stream.writeInt(rampCount);
			stream.writeInt(modesFinished);
			stream.writeInt(targetLevel);
			stream.writeInt(bumperLevel);
			stream.writeByte(resumable ? 1 : 0);
			stream.writeInt(level);
			stream.writeInt(ticks);
			stream.writeInt(lives);
			stream.writeInt(stage);
			stream.writeInt(kills);
			stream.writeInt(deaths);
			stream.writeByte(leftGate ? 1 : 0);
			stream.writeByte(rightGate ? 1 : 0);
		} catch (Exception e) {
			// write errors are ignored
		}
	}

	static class SaveSlot {
		int value;
		boolean active;
	}
}
