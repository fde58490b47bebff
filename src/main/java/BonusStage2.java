/**
 * Runs a three-stage bonus on slot 1. advanceSlot(1) sets the slot to step 3 and raises stage, and
 * refreshSlot(1) pays REWARDS[stage]. onFrame ends the bonus once stage reaches 3. tick drives
 * mode, which picks the lit actor, and stage is saved and restored through a save slot.
 */
class BonusStage2
  extends CoreBase
{
  BonusStage2(GameScreen game)
  {
    super(game);
  }

  void onEnter()
  {
    if (machine.gameState.ballLaunched)
    {
      disableFlag();
      enableAltMode();
    }
    clearSlot(1);

    onIdle();
  }

  void onFrame(int ticks)
  {
    tick += ticks;
    // Takes bits 8 and 9 of tick and swaps 0 with 2, so mode runs 2, 1, 0, 3 in 256-tick steps;
    // e.g. tick 0x250 gives 2, which becomes 0.
    mode = ((tick & 0x300) >> 8);
    if (mode == 0) {
      mode = 2;
    } else if (mode == 2) {
      mode = 0;
    }
    if (stage == 3) {
      machine.endBonus();
    }
  }

  void advanceSlot(int cmd)
  {
    if (cmd == 1)
    {
      machine.gameState.arraySlots[1].step = 3;
      stage += 1;
      onIdle();
    }
  }

  void finishRead(int val)
  {
    if (val != 0) {
      super.finishRead(val);
    }
  }

  void tickSlots(int ticks)
  {
    ActorSlots.ArraySlot entry = machine.gameState.arraySlots[1];
    if ((entry.step == 3) &&
      (entry.cursor > 2000)) {
      // After 2000 ticks the slot takes mode as its step; if mode is 3 the slot stays in step 3
      // and keeps blinking.
      entry.step = mode;
    }
    if (entry.step == 3)
    {
      for (int i = 0; i < 3; i++) {
        entry.actors[i].setActive((tick & 0x80) == 128);
      }
    }
    else {
      for (int j = 0; j < 3; j++) {
        entry.actors[j].setActive(j == mode);
      }
    }
    entry.cursor += ticks;
  }

  void refreshSlot(int cmd)
  {
    if (cmd == 1) {
      machine.addScore(REWARDS[stage]);
    } else {
      super.refreshSlot(cmd);
    }
  }

  void onInit()
  {
    if (stage != MAX_STAGE) {
      machine.queueMessageCodeAt(goalMessage(), 3500);
    }
  }

  void onReset()
  {
    stage = 0;
    mode = 3;
  }

  int goalMessage()
  {
    return 63 + stage;
  }

  void handleRecord(SaveData.SaveSlot entry)
  {
    entry.value = stage;
  }

  void handleRecordDone(SaveData.SaveSlot entry)
  {
    stage = entry.value;
  }

  int tick = 0;
  int stage = 0;
  int mode = 3;
  static final int STAGE_TIME_LIMIT = 2000;
  static final int MAX_STAGE = 3;
  static final int[] REWARDS = { 50000, 100000, 250000 };
}
