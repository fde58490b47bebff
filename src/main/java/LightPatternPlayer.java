/*
 * Plays colour sequences on FunLight region 3, whose control is taken once in the constructor.
 * Each sequence is a flat int array of opcodes, read through programCounter. push selects a
 * sequence by index and rewinds it. tick, called repeatedly with the current time, subtracts the
 * elapsed time from remainingTicks and runs one opcode whenever that value reaches zero or below.
 */
import com.motorola.funlight.FunLight;
import com.motorola.funlight.Region;

final class LightPatternPlayer {
	
	static final int STEP_ONE = 1;
	static final int LEVEL_LIMIT = 256;
	static final int BYTE_MASK = 255;

	// Light pattern opcodes
	static final int OP_NOP = 0;
	static final int VALUE_ONE = 1;
	static final int VALUE_TWO = 2;
	static final int OP_COLOR = 3;
	static final int OP_OFF = 4;
	static final int VALUE_FIVE = 5;
	static final int VALUE_SIX = 6;
	static final int OP_HALT = 7;
	static final int VALUE_EIGHT = 8;
	static final int VALUE_NINE = 9;
	static final int VALUE_TEN = 10;
	static final int VALUE_ELEVEN = 11;
	static final int VALUE_TWELVE = 12;
	static final int VALUE_THIRTEEN = 13;
	static final int VALUE_FOURTEEN = 14;
	static final int VALUE_FIFTEEN = 15;
	static final int VALUE_SIXTEEN = 16;
	static final int VALUE_SEVENTEEN = 17;
	static final int VALUE_EIGHTEEN = 18;
	static final int VALUE_NINETEEN = 19;
	static final int VALUE_TWENTY = 20;
	static final int VALUE_TWENTY_ONE = 21;
	static final int VALUE_TWENTY_TWO = 22;
	static final int VALUE_TWENTY_THREE = 23;
	static final int VALUE_TWENTY_FOUR = 24;
	static final int VALUE_TWENTY_FIVE = 25;
	static final int VALUE_TWENTY_SIX = 26;
	static final int VALUE_TWENTY_SEVEN = 27;
	static final int VALUE_TWENTY_EIGHT = 28;
	static final int VALUE_TWENTY_NINE = 29;
	static final int VALUE_THIRTY = 30;
	static final int VALUE_THIRTY_ONE = 31;
	static final int VALUE_THIRTY_TWO = 32;
	static final int VALUE_THIRTY_THREE = 33;
	static final int VALUE_THIRTY_FOUR = 34;
	static final int VALUE_THIRTY_FIVE = 35;

	static final int CHANNEL_ZERO = 0;
	static final int CHANNEL_ONE = 1;
	static final int CHANNEL_TWO = 2;
	static final int CHANNEL_THREE = 3;
	static final int CHANNEL_FOUR = 4;
	static final int CHANNEL_FIVE = 5;
	static final int CHANNEL_SIX = 6;
	static final int CHANNEL_SEVEN = 7;
	/**
	 * HALTED is also the initial state, so tick does nothing before the first push.
	 */
	static final int HALTED = -1;

	// Pattern sequences: opcode 3 = (flags, duration, red, green, blue), opcode 4 = (duration), opcode 7 = halt
	static final int FULL_PATTERN_TABLE[] = {
			3, 1, 250, 0, 0, 255,
			3, 1, 250, 0, 255, 0,
			3, 1, 250, 255, 0, 0,
			3, 1, 250, 0, 0, 255,
			3, 1, 250, 0, 255, 0,
			3, 1, 250, 255, 0, 0,
			3, 1, 250, 0, 0, 255,
			3, 1, 250, 0, 255, 0,
			3, 1, 250, 255, 0, 0,
			4, 1000, 7 };
	static final int SLOW_PATTERN_TABLE[] = {
			3, 1, 250, 0, 0, 255,
			3, 1, 250, 0, 0, 223,
			3, 1, 250, 0, 0, 191,
			3, 1, 250, 0, 0, 159,
			3, 1, 250, 0, 0, 127,
			3, 1, 250, 0, 0, 95,
			3, 1, 250, 0, 0, 63,
			3, 1, 250, 0, 0, 31,
			4, 100, 7 };
	static final int MEDIUM_PATTERN_TABLE[] = {
			3, 1, 250, 31, 0, 0,
			3, 1, 250, 63, 0, 0,
			3, 1, 250, 95, 0, 0,
			3, 1, 250, 127, 0, 0,
			3, 1, 250, 159, 0, 0,
			3, 1, 250, 191, 0, 0,
			3, 1, 250, 223, 0, 0,
			3, 1, 250, 255, 0, 0,
			3, 1, 250, 0, 31, 0,
			3, 1, 250, 0, 63, 0,
			3, 1, 250, 0, 95, 0,
			3, 1, 250, 0, 127, 0,
			3, 1, 250, 0, 159, 0,
			3, 1, 250, 0, 191, 0,
			3, 1, 250, 0, 223, 0,
			3, 1, 250, 0, 255, 0,
			3, 1, 250, 0, 0, 31,
			3, 1, 250, 0, 0, 63,
			3, 1, 250, 0, 0, 95,
			3, 1, 250, 0, 0, 127,
			3, 1, 250, 0, 0, 159,
			3, 1, 250, 0, 0, 191,
			3, 1, 250, 0, 0, 223,
			3, 1, 250, 0, 0, 255,
			4, 100, 7 };
	static final int FAST_PATTERN_TABLE[] = {
			3, 1, 250, 255, 0, 255,
			4, 250,
			3, 1, 250, 255, 0, 255,
			4, 250,
			3, 1, 250, 255, 0, 255,
			4, 100, 7 };
	static final int PULSE_PATTERN_TABLE[] = {
			3, 1, 250, 31, 0, 31,
			3, 1, 250, 63, 0, 63,
			3, 1, 250, 95, 0, 95,
			3, 1, 250, 127, 0, 127,
			3, 1, 250, 159, 0, 159,
			3, 1, 250, 191, 0, 191,
			3, 1, 250, 223, 0, 223,
			3, 1, 250, 255, 0, 255,
			4, 100, 7 };
	static final int BLINK_PATTERN_TABLE[] = { 3, 1, 250, 255, 0, 0, 4, 100, 7 };
	static final int FADE_PATTERN_TABLE[] = { 3, 1, 250, 0, 255, 0, 4, 100, 7 };
	static final int STROBE_PATTERN_TABLE[] = { 3, 1, 250, 0, 0, 255, 4, 100, 7 };

	int patternIndex;
	int remainingTicks;
	int repeatCount;
	int[][] patterns;
	int programCounter;
	final BaseCanvas host;
	Region region;
	long lastTickTime = 0;

	LightPatternPlayer(BaseCanvas baseCanvas) {
		host = baseCanvas;
		patternIndex = 0;
		remainingTicks = HALTED;
		repeatCount = 0;
		// Only some slots are filled; push() with an unfilled index leaves tick() returning early
		// because the pattern is null.
		patterns = new int[35][];
		programCounter = 0;
		region = FunLight.getRegion(3);
		region.getControl();
		// Several indices share one table. For example, 5, 6 and 7 all play FAST_PATTERN_TABLE,
		// which alternates a colour with 250 units off twice, then shows the colour a final time,
		// goes off for 100 and halts.
		patterns[0] = FULL_PATTERN_TABLE;
		patterns[26] = SLOW_PATTERN_TABLE;
		patterns[1] = MEDIUM_PATTERN_TABLE;
		patterns[7] = FAST_PATTERN_TABLE;
		patterns[6] = FAST_PATTERN_TABLE;
		patterns[5] = FAST_PATTERN_TABLE;
		patterns[10] = PULSE_PATTERN_TABLE;
		patterns[9] = PULSE_PATTERN_TABLE;
		patterns[3] = BLINK_PATTERN_TABLE;
		patterns[2] = STROBE_PATTERN_TABLE;
		patterns[4] = FADE_PATTERN_TABLE;
	}

	final void push(int index) {
		patternIndex = index;
		// Setting this to zero rather than HALTED makes the very next tick run the first opcode at
		// once.
		remainingTicks = 0;
		repeatCount = 0;
		programCounter = 0;
	}

	/**
	 * Timing here is measured from the previous call.
	 */
	final void tick(long time) {
		// The first call only records the time, so its delta is 0.
		if (lastTickTime == 0)
			lastTickTime = time;
		int delta = (int) (time - lastTickTime);
		// Capping at 60 means a long pause between calls advances the pattern by at most 60 units;
		// for example, a gap of 500 counts as 60.
		if (delta >= 60)
			delta = 60;
		lastTickTime = time;

		// If the pattern has halted, stop executing
		if (remainingTicks == HALTED)
			return;

		// Worked trace: the first opcode of FULL_PATTERN_TABLE sets 250, and ticks 50 apart then
		// leave 200, 150, 100, 50 and 0, so the fifth tick runs the next opcode. Any overshoot
		// below zero is dropped, because each timed opcode assigns a fresh duration.
		remainingTicks -= delta;
		if (remainingTicks > 0)
			return;

		// Execute the current light-show pattern
		int[] pattern = patterns[patternIndex];
		if (pattern == null)
			return;

		// Exactly one opcode runs per call. A value that matches no case leaves programCounter
		// where it is, so the same entry is read again on every later tick.
		switch (pattern[programCounter]) {
		case OP_NOP:
			// A no-op leaves remainingTicks unchanged, so the next opcode runs on the following
			// tick.
			programCounter++;
			break;
		case OP_COLOR: // Sets the color
		{
			programCounter++;
			// A colour entry uses six ints: opcode, flags, duration, then red, green and blue.
			// Only the low byte of the flags is tested, and a zero byte skips setColor but still
			// waits out the duration.
			int channelFlags = pattern[programCounter++];
			remainingTicks = pattern[programCounter++];
			// The byte casts map 0–255 into Java's signed range, so 255 becomes -1 and 223 becomes
			// -33 before reaching setColor.
			byte rgbRed = (byte) pattern[programCounter++];
			byte rgbGreen = (byte) pattern[programCounter++];
			byte rgbBlue = (byte) pattern[programCounter++];
			channelFlags &= 0xFF;
			if (channelFlags != 0)
				region.setColor(rgbRed, rgbGreen, rgbBlue);
			break;  
		}	
		case OP_OFF: // Turns the light off
		{
			programCounter++;
			// An off entry uses two ints: the opcode and the duration.
			remainingTicks = pattern[programCounter++];
			region.setColor(0x00000000);
			break;
		}	
		case OP_HALT:
		{
			// programCounter is left on the halt opcode so a later push() is required to replay.
			remainingTicks = HALTED;
			break;
		}
		}
	}
}
