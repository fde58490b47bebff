/**
 * Cycles a fixed list of cells and counts stages; reaching STAGE_COUNT ends the level.
 */
class LevelStage extends CoreBase {
	final static int REWARDS[] = { 50000, 100000, 250000 };
	final static int STAGE_COUNT = REWARDS.length;
	GridCell items[];
	int index;
	int itemCount;
	GridCell current;
	int ticks;
	int stage;

	final static int BLINK_TICKS = 2000;

	LevelStage(GameScreen engine) {
		super(engine);
		if (machine == null)
			return;
		// The first three entries are cells 10 to 12 and the remaining ten come from timer slots
		// 11 to 20, so toggleStates must hold at least 21 entries.
		items = new GridCell[13];
		ticks = 0;
		stage = 0;
		int count = 0;
		items[count++] = machine.lights()[10];
		items[count++] = machine.lights()[11];
		items[count++] = machine.lights()[12];
		int slot = 11;
		while (count < 13) {
			ActorSlots.TimerSlot timerSlot = machine.gameState.toggleStates[slot];
			items[count] = timerSlot.actor;
			count++;
			slot++;
		}
		itemCount = count;
		index = 0;
		current = items[index];
	}

	@Override
	void onEnter() {
		onIdle();
	}

	@Override
	void onFrame(final int delta) {
		// Bit 8 flips every 256 ticks, so the highlighted item moves on once per 256 accumulated
		// ticks. A large delta can step over a flip and skip an advance.
		boolean phaseBefore = (ticks & 0x100) == 0x100;
		ticks += delta;
		// advance to the next item whenever bit 8 of the tick counter flips
		if (phaseBefore != ((ticks & 0x100) == 0x100)) {
			current.setActive(false);
			index++;
			if (index == itemCount)
				index = 0;
			current = items[index];
			current.hide();
		}
		// Checked every frame, so endBonus repeats for as long as stage stays at or above 3.
		if (stage >= STAGE_COUNT)
			machine.endBonus();
	}

	@Override
	void markStageThree(int slot) {
		machine.gameState.triple.phase = 3;
		stage++;
		onIdle();
	}

	@Override
	void tickBank(final int delta) {
		ActorSlots.TripleSlot slot = machine.gameState.triple;
		// Once cursor passes 2000 ticks in phase 3, phase becomes -1 and the flashing stops.
		if (slot.phase == 3 && slot.cursor > BLINK_TICKS)
			slot.phase = -1;
		if (slot.phase == 3) {
			for (int i = 0; i < 3; i++) {
				// Bit 7 toggles every 128 ticks, so the three actors blink together.
				slot.actors[i].setActive((ticks & 0x80) == 0x80);
			}
		}
		slot.cursor += delta;
	}

	@Override
	void refreshBank() {
		// Awards 50000, 100000, then 250000 by stage; nothing is awarded after the third stage.
		if (stage < STAGE_COUNT)
			machine.addScore(REWARDS[stage]);
	}

	@Override
	void onInit() {
		if (stage != 3) {
			machine.queueMessageCodeAt(goalMessage(), 3500);
		}
	}

	@Override
	void onReset() {
		stage = 0;
		for (int i = 0; i < itemCount; i++) {
			items[i].setActive(false);
		}
	}

	int goalMessage() {
		// Banner id runs from 66 for stage 0 to 68 for stage 2.
		return 66 + stage;
	}

	@Override
	void handleRecord(SaveData.SaveSlot record) {
		record.value = stage;
	}

	@Override
	void handleRecordDone(SaveData.SaveSlot record) {
		stage = record.value;
	}
}
