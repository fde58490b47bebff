/**
 * Bonus stage built on cases 4, 5 and 6, whose lit state is tracked in the three low bits of
 * flagBits. Hitting a case sets its bit and hides it. Setting all three bits clears them, counts a
 * cycle, pays CYCLE_BONUS and idles. Mode keys rotate the bits left or right. After three cycles
 * onFrame hides the cases and ends the bonus. Unset cases blink on bit 7 of inputTally.
 */
class CounterStage extends CoreBase {
  int inputTally = 0;
  int cycleCount = 0;
  /**
   * Bit 0 maps to cases[4], bit 1 to cases[5] and bit 2 to cases[6].
   */
  int flagBits;
  static final int SHORT_WAIT = 2000;
  static final int CYCLE_BONUS = 100000;
  static final int CYCLES_TO_WIN = 3;

  CounterStage(GameScreen screen) {
    super(screen);
  }

  void onEnter() {
    onIdle();
  }

  void onFrame(int delta) {
    inputTally += delta;
    if (cycleCount == 3) {
      ActorSlots.SingleSlot[] singleSlots = machine.gameState.cases;
      singleSlots[4].actor.hide();
      singleSlots[5].actor.hide();
      singleSlots[6].actor.hide();
      machine.endBonus();
    }
  }

  void onModeChange(int key) {
    // rotate the three flag bits right or left depending on the key
    if (key == 3 || key == 55 || key == 52 || key == 42) {
      // Right rotation of three bits; for example, 0b001 shifts to 0 and the carried bit returns
      // as 4 (0b100).
      int bit = (flagBits & 1) != 1 ? 0 : 1;
      flagBits >>= 1;
      flagBits |= bit != 0 ? 4 : 0;
    } else if (key == 4 || key == 57 || key == 54 || key == 35) {
      // Left rotation masked to three bits; for example, 0b100 shifts to 8, is masked to 0, and
      // the carried bit returns as 1.
      int bit = (flagBits & 4) != 4 ? 0 : 1;
      flagBits <<= 1;
      flagBits &= 7;
      flagBits |= bit != 0 ? 1 : 0;
    } else {
      return;
    }
    // Only cases whose bit is now set are hidden here; cleared bits are left to tickCases to
    // blink.
    if ((flagBits & 1) != 0) {
      machine.gameState.cases[4].actor.hide();
    }
    if ((flagBits & 2) != 0) {
      machine.gameState.cases[5].actor.hide();
    }
    if ((flagBits & 4) != 0) {
      machine.gameState.cases[6].actor.hide();
    }
  }

  void finishBurst(int key) {
    // Keys 4 to 6 are case indexes mapped to bits 1, 2 and 4; lower keys go to CoreBase.
    if (key >= 4) {
      flagBits |= key == 4 ? 1 : key == 5 ? 2 : 4;
      machine.gameState.cases[key].actor.hide();
      if ((flagBits & 7) == 7) {
        flagBits = 0;
        cycleCount++;
        machine.addScore(CYCLE_BONUS);
        onIdle();
      }
      return;
    }
    super.finishBurst(key);
  }

  void finishRead(int value) {
    if (value == 0) return;
    super.finishRead(value);
  }

  void tickCases(int value) {
    // Bit 7, so unset cases toggle every 128 units of accumulated delta.
    boolean active = (inputTally & 128) == 128;
    ActorSlots.SingleSlot[] singleSlots = machine.gameState.cases;
    if ((flagBits & 1) == 0) {
      singleSlots[4].actor.setActive(active);
    }
    if ((flagBits & 2) == 0) {
      singleSlots[5].actor.setActive(active);
    }
    if ((flagBits & 4) == 0) {
      singleSlots[6].actor.setActive(active);
    }
  }

  void onInit() {
    if (cycleCount != 3) {
      machine.queueMessageCodeAt(goalMessage(), 3500);
    }
  }

  void onReset() {
    cycleCount = 0;
  }

  int goalMessage() {
    // For example, after one cycle the goal message is 73.
    return 72 + cycleCount;
  }

  void handleRecord(SaveData.SaveSlot record) {
    // cycleCount sits in the low three bits and flagBits above them; for example, bits 5 with 2
    // cycles store 42.
    record.value = (flagBits << 3) | (cycleCount & 7);
  }

  void handleRecordDone(SaveData.SaveSlot record) {
    cycleCount = record.value & 7;
    flagBits = record.value >> 3;
  }
}
