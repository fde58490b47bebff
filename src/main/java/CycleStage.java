/**
 * Stage that lights the three triple actors one at a time in rotation, moving on each time bit 9
 * of the accumulated tick count changes. Each hit on the bank raises the triple phase. Reaching
 * exactly 3 ends the round: the multiplier is saved and forced to 1, the next mode starts, and
 * onEnter later restores the saved value. saveState and restoreState copy table-wide state
 * (levels, icon slots, cases, bank progress and gate pairs) into SaveData fields, several of them
 * as bitmasks. Record handlers are empty here.
 */
class CycleStage extends CoreBase {
  /**
   * Set from the triple's actors only when machine is non-null at construction; onFrame depends on
   * it.
   */
  GridCell[] steps;
  GridCell currentStep;
  int stepIndex;
  int tickCounter = 0;
  int savedMultiplier = 1;
  static final int RAMP_SCORE_LOW = 2500;
  static final int RAMP_SCORE_HIGH = 5000;
  static final int MEDIUM_DELAY = 1000;

  CycleStage(GameScreen screen) {
    super(screen);
    currentStep = null;
    stepIndex = 0;
    if (machine != null) {
      steps = machine.gameState.triple.actors;
      currentStep = steps[stepIndex];
    } else {
      steps = null;
    }
  }

  void onFrame(int delta) {
    // advance to the next step whenever bit 9 of the tick counter flips
    int before = (tickCounter & 0x200) != 0x200 ? 0 : 1;
    tickCounter += delta;
    int after = (tickCounter & 0x200) != 0x200 ? 0 : 1;
    if (before != after) {
      currentStep.setActive(false);
      stepIndex++;
      // Steps cycle 0, 1, 2, 0.
      if (stepIndex == 3) {
        stepIndex = 0;
      }
      currentStep = steps[stepIndex];
      currentStep.setActive(true);
    }
  }

  void onEnter() {
    // The phase is reset before setupStage and onIdle run, and the saved multiplier is reapplied
    // last.
    machine.gameState.triple.phase = 0;
    setupStage(1);
    setupStage(0);
    onIdle();
    machine.setMultiplier(savedMultiplier);
  }

  /**
   * The current multiplier is saved before it is forced to 1; onEnter puts the saved
   * multiplier back.
   */
  void finishRound() {
    currentStep.setActive(false);
    savedMultiplier = machine.getMultiplier();
    machine.setMultiplier(1);
    onIdle();
    // The phase is cleared after startNextMode, so the bank counts from zero in the next round.
    machine.startNextMode();
    machine.gameState.triple.phase = 0;
    machine.inputState.push(1);
  }

  void markStageThree(int value) {
    ActorSlots.TripleSlot triple = machine.gameState.triple;
    // The cursor resets on every hit. The clamp only matters when the phase was already 3 or more
    // before the hit, since reaching exactly 3 returns after finishRound.
    triple.cursor = 0;
    triple.phase++;
    if (triple.phase == 3) {
      finishRound();
      return;
    }
    if (triple.phase > 3) {
      triple.phase = 3;
    }
  }

  /**
   * Phase 2 adds no score at all; phase 3 and higher fall through to the higher score.
   */
  void refreshBank() {
    switch (machine.gameState.triple.phase) {
      case 0:
        // Phase 0 pays 2500 and phase 1 pays 5000.
        machine.addScore(RAMP_SCORE_LOW);
        return;
      case 1:
        machine.addScore(RAMP_SCORE_HIGH);
        return;
      case 2:
        return;
    }
    machine.addScore(RAMP_SCORE_HIGH);
  }

  /**
   * savedMultiplier is reset first, so onEnter restores 1 and not a leftover multiplier.
   */
  void onReset() {
    savedMultiplier = 1;
    onEnter();
  }

  /**
   * No goal message is queued for this stage.
   */
  void onInit() {
  }

  void saveState(SaveData save) {
    // SaveData fields are reused across meanings: targetLevel holds the channel level, lives the
    // triple phase, stage and kills the two array steps, and deaths the extra phase.
    save.targetLevel = machine.gameState.channelLevel;
    save.bumperLevel = machine.gameState.caseLevel;
    ActorSlots.PairedSlot[] pairedSlots = machine.gameState.iconSprites;
    // Bit i is set when icon slot i is active; for example, slots 0 and 2 active give 5.
    save.level = (pairedSlots[0].active ? 1 : 0) | (pairedSlots[1].active ? 2 : 0) | (pairedSlots[2].active ? 4 : 0);
    save.counts[0] = pairedSlots[0].timer;
    save.counts[1] = pairedSlots[1].timer;
    save.counts[2] = pairedSlots[2].timer;
    ActorSlots.SingleSlot[] singleSlots = machine.gameState.cases;
    // Bit i (1 to 64) is set for case i unless its index is -1 and its actor is unlit; for
    // example, only case 3 qualifying gives 8.
    save.ticks = (singleSlots[0].index == -1 && !singleSlots[0].actor.isLit() ? 0 : 1) | (singleSlots[1].index == -1 && !singleSlots[1].actor.isLit() ? 0 : 2) | (singleSlots[2].index == -1 && !singleSlots[2].actor.isLit() ? 0 : 4) | (singleSlots[3].index == -1 && !singleSlots[3].actor.isLit() ? 0 : 8) | (singleSlots[4].index == -1 && !singleSlots[4].actor.isLit() ? 0 : 16) | (singleSlots[5].index == -1 && !singleSlots[5].actor.isLit() ? 0 : 32) | (singleSlots[6].index == -1 && !singleSlots[6].actor.isLit() ? 0 : 64);
    save.lives = machine.gameState.triple.phase;
    save.stage = machine.gameState.arraySlots[0].step;
    save.kills = machine.gameState.arraySlots[1].step;
    save.deaths = machine.gameState.extra.phase;
    // leftGate reads stages[1] and rightGate reads stages[0], and restoreState uses the same
    // pairing.
    save.leftGate = machine.gameState.stages[1].first.isLit();
    save.rightGate = machine.gameState.stages[0].first.isLit();
  }

  void restoreState(SaveData save) {
    machine.gameState.channelLevel = save.targetLevel;
    machine.gameState.caseLevel = save.bumperLevel;
    ActorSlots.PairedSlot[] pairedSlots = machine.gameState.iconSprites;
    // An active icon slot restores its timer, deactivates its actor, hides the next actor, and
    // sets bit 0x400 in the spacing of the four grid slots listed in its values.
    if ((save.level & 1) != 0) {
      pairedSlots[0].active = true;
      pairedSlots[0].timer = save.counts[0];
      pairedSlots[0].actor.deactivate();
      pairedSlots[0].next.hide();
      getSlots()[pairedSlots[0].values[0]].spacing |= 0x400;
      getSlots()[pairedSlots[0].values[1]].spacing |= 0x400;
      getSlots()[pairedSlots[0].values[2]].spacing |= 0x400;
      getSlots()[pairedSlots[0].values[3]].spacing |= 0x400;
    }
    if ((save.level & 2) != 0) {
      pairedSlots[1].active = true;
      pairedSlots[1].timer = save.counts[1];
      pairedSlots[1].actor.deactivate();
      pairedSlots[1].next.hide();
      getSlots()[pairedSlots[1].values[0]].spacing |= 0x400;
      getSlots()[pairedSlots[1].values[1]].spacing |= 0x400;
      getSlots()[pairedSlots[1].values[2]].spacing |= 0x400;
      getSlots()[pairedSlots[1].values[3]].spacing |= 0x400;
    }
    if ((save.level & 4) != 0) {
      pairedSlots[2].active = true;
      pairedSlots[2].timer = save.counts[2];
      pairedSlots[2].actor.deactivate();
      pairedSlots[2].next.hide();
      getSlots()[pairedSlots[2].values[0]].spacing |= 0x400;
      getSlots()[pairedSlots[2].values[1]].spacing |= 0x400;
      getSlots()[pairedSlots[2].values[2]].spacing |= 0x400;
      getSlots()[pairedSlots[2].values[3]].spacing |= 0x400;
    }
    ActorSlots.SingleSlot[] singleSlots = machine.gameState.cases;
    // Each set bit hides the matching case; cases with clear bits are left untouched.
    if ((save.ticks & 1) != 0) singleSlots[0].actor.hide();
    if ((save.ticks & 2) != 0) singleSlots[1].actor.hide();
    if ((save.ticks & 4) != 0) singleSlots[2].actor.hide();
    if ((save.ticks & 8) != 0) singleSlots[3].actor.hide();
    if ((save.ticks & 16) != 0) singleSlots[4].actor.hide();
    if ((save.ticks & 32) != 0) singleSlots[5].actor.hide();
    if ((save.ticks & 64) != 0) singleSlots[6].actor.hide();
    // A zero saved value leaves the current phase and cursor unchanged, so only nonzero progress
    // is restored.
    if (save.lives != 0) {
      machine.gameState.triple.phase = save.lives;
      machine.gameState.triple.cursor = 0;
    }
    if (save.stage != 0) {
      machine.gameState.arraySlots[0].step = save.stage;
      machine.gameState.arraySlots[0].cursor = 0;
    }
    if (save.kills != 0) {
      machine.gameState.arraySlots[1].step = save.kills;
      machine.gameState.arraySlots[1].cursor = 0;
    }
    if (save.deaths != 0) {
      machine.gameState.extra.phase = save.deaths;
      machine.gameState.extra.cursor = 0;
    }
    // Each pair keeps its first and second actors in opposite states; the saved flag is the first
    // actor's inactive state.
    machine.gameState.stages[1].first.setActive(save.leftGate);
    machine.gameState.stages[1].second.setActive(!save.leftGate);
    machine.gameState.stages[0].first.setActive(save.rightGate);
    machine.gameState.stages[0].second.setActive(!save.rightGate);
  }

  /**
   * This stage keeps its progress through saveState and restoreState, so the per-record hooks do
   * nothing.
   */
  void handleRecord(SaveData.SaveSlot record) {
  }

  void handleRecordDone(SaveData.SaveSlot record) {
  }
}
