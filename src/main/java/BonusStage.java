/**
 * Bonus stage with three banks of three actors: the triple and two array slots, whose phase or
 * step runs from 0 to 3. Each hit on a bank hides the next actor and counts toward slotCount. When
 * all three banks reach 3, onFrame ends the bonus. Unfinished banks blink their next actor, and
 * finished banks blink all three, timed by bit 8 of the elapsed frame time. Progress is packed
 * into one saved value and unpacked into steps, slotCount and hidden actors.
 */
class BonusStage extends CoreBase {
  /**
   * Sum of frame deltas; bit 8 (value 256) drives the blinking in tickBank and tickSlots.
   */
  int elapsed = 0;
  int slotCount = 0;
  static final int SMALL_REWARD = 50000;
  static final int LARGE_REWARD = 500000;

  BonusStage(GameScreen screen) {
    super(screen);
  }

  void onEnter() {
    onIdle();
    clearSlot(0);
    clearSlot(1);
    resetBuffer();
  }

  void onFrame(int delta) {
    elapsed += delta;
    ActorSlots.TripleSlot triple = machine.gameState.triple;
    ActorSlots.ArraySlot[] arraySlots = machine.gameState.arraySlots;
    // The end condition is checked every frame, so it also fires after a restored save that
    // already has every bank at 3.
    if (triple.phase == 3 && arraySlots[0].step == 3 && arraySlots[1].step == 3) {
      machine.endBonus();
    }
  }

  void markStageThree(int value) {
    // Post-increment: index is the old phase. For example, phase 2 hides actors[2] and becomes 3,
    // while phase 3 becomes 4, is clamped back to 3, and hides nothing.
    int index = machine.gameState.triple.phase++;
    if (machine.gameState.triple.phase > 3) {
      machine.gameState.triple.phase = 3;
      return;
    }
    machine.gameState.triple.actors[index].hide();
    slotCount++;
  }

  void advanceSlot(int value) {
    // Same post-increment and clamp as markStageThree, applied to the array slot chosen by value.
    int index = machine.gameState.arraySlots[value].step++;
    if (machine.gameState.arraySlots[value].step > 3) {
      machine.gameState.arraySlots[value].step = 3;
      return;
    }
    machine.gameState.arraySlots[value].actors[index].hide();
    slotCount++;
  }

  void finishRead(int value) {
    // A value of 0 is ignored; other values go to CoreBase.
    if (value == 0) return;
    super.finishRead(value);
  }

  void tickBank(int value) {
    // For example, elapsed 300 gives 300 & 256 = 256 (lit), while elapsed 200 gives 0 (dark).
    boolean flag = (elapsed & 256) == 256;
    ActorSlots.TripleSlot triple = machine.gameState.triple;
    if (triple.phase == 3) {
      for (int i = 0; i < 3; i++) {
        triple.actors[i].setActive(flag);
      }
      return;
    }
    triple.actors[triple.phase].setActive((elapsed & 256) == 256);
  }

  void tickSlots(int value) {
    boolean flag = (elapsed & 256) == 256;
    ActorSlots.ArraySlot[] arraySlots = machine.gameState.arraySlots;
    for (int slot = 0; slot < 2; slot++) {
      ActorSlots.ArraySlot arraySlot = machine.gameState.arraySlots[slot];
      if (arraySlot.step == 3) {
        for (int i = 0; i != 3; i++) {
          arraySlot.actors[i].setActive(flag);
        }
        continue;
      }
      arraySlot.actors[arraySlot.step].setActive(flag);
    }
  }

  void refreshBank() {
    // Phase 0 or 1 pays SMALL_REWARD and phase 2 or more pays LARGE_REWARD.
    if (machine.gameState.triple.phase < 2) {
      machine.addScore(SMALL_REWARD);
      return;
    }
    machine.addScore(LARGE_REWARD);
  }

  void refreshSlot(int value) {
    if (machine.gameState.arraySlots[value].step < 2) {
      machine.addScore(SMALL_REWARD);
      return;
    }
    machine.addScore(LARGE_REWARD);
  }

  void onInit() {
    machine.queueMessageCodeAt(goalMessage(), 3500);
  }

  void onReset() {
    // Only the hit counter is zeroed; bank steps and phases are left as they are.
    slotCount = 0;
  }

  int goalMessage() {
    return 75;
  }

  /**
   * For example, steps 2 and 1 with phase 3 pack to (2 << 4) | (1 << 2) | 3 = 39.
   */
  void handleRecord(SaveData.SaveSlot record) {
    // two bits each: first bank, second bank, triple
    record.value = ((machine.gameState.arraySlots[0].step & 3) << 4) | ((machine.gameState.arraySlots[1].step & 3) << 2) | (machine.gameState.triple.phase & 3);
  }

  void handleRecordDone(SaveData.SaveSlot record) {
    int first = (record.value >> 4) & 3;
    int second = (record.value >> 2) & 3;
    int third = record.value & 3;
    machine.gameState.arraySlots[0].step = first;
    machine.gameState.arraySlots[1].step = second;
    machine.gameState.triple.phase = third;
    // slotCount is rebuilt as the total hits, and the loops hide the same leading actors that live
    // hits would have hidden.
    slotCount = first + second + third;
    for (int cell = 0; cell < third; cell++) {
      machine.gameState.triple.actors[cell].hide();
    }
    for (int cell = 0; cell < first; cell++) {
      machine.gameState.arraySlots[0].actors[cell].hide();
    }
    for (int cell = 0; cell < second; cell++) {
      machine.gameState.arraySlots[1].actors[cell].hide();
    }
  }
}
