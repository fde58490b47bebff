/**
 * Timed bonus on array slot 0: one actor at a time is lit by direction, which is derived from bits
 * 8 and 9 of the accumulated frame time. A hit on slot 0 sets the step to 3, counts a stage and
 * idles; refreshSlot pays REWARDS by stages done. Three stages end the bonus.
 */
class TimerStage extends CoreBase {
  static final int MAX_STAGES = 3;
  int flags = 0;
  int stagesDone = 0;
  int direction = 3;
  static final int TIMEOUT = 2000;
  static final int[] REWARDS = {50000, 100000, 250000};

  TimerStage(GameScreen screen) {
    super(screen);
  }

  void onEnter() {
    onIdle();
    clearSlot(0);
  }

  void onFrame(int delta) {
    flags += delta;
    // For example, flags 300 gives 1 and stays 1, while 600 gives 2 and is swapped to 0.
    direction = (flags & 768) >> 8;
    if (direction == 0) {
      direction = 2;
    } else if (direction == 2) {
      direction = 0;
    }
    if (stagesDone == 3) {
      machine.endBonus();
    }
  }

  void advanceSlot(int value) {
    if (value == 0) {
      machine.gameState.arraySlots[0].step = 3;
      stagesDone++;
      onIdle();
    }
  }

  void tickSlots(int value) {
    ActorSlots.ArraySlot slot = machine.gameState.arraySlots[0];
    // While the step is 3, all three actors blink on bit 7 until the cursor passes 2000; then the
    // step takes the current direction.
    if (slot.step == 3 && slot.cursor > 2000) {
      slot.step = direction;
    }
    if (slot.step == 3) {
      for (int index = 0; index < 3; index++) {
        slot.actors[index].setActive((flags & 128) == 128);
      }
    } else {
      for (int index = 0; index < 3; index++) {
        slot.actors[index].setActive(index == direction);
      }
    }
    slot.cursor += value;
  }

  void refreshSlot(int value) {
    if (value == 0) {
      // Indexed by stagesDone: 0 pays 50000, 1 pays 100000 and 2 pays 250000.
      machine.addScore(REWARDS[stagesDone]);
      return;
    }
    super.refreshSlot(value);
  }

  void onInit() {
    if (stagesDone != 3) {
      machine.queueMessageCodeAt(goalMessage(), 3500);
    }
  }

  void onReset() {
    stagesDone = 0;
    direction = 3;
  }

  int goalMessage() {
    // For example, after one stage the goal message is 51.
    return 50 + stagesDone;
  }

  void handleRecord(SaveData.SaveSlot record) {
    record.value = stagesDone;
  }

  void handleRecordDone(SaveData.SaveSlot record) {
    stagesDone = record.value;
  }
}
