/**
 * Stage that, besides the onEnter setup, turns eleven event hooks into a flat
 * machine.addScore(DELAY_LIMIT), 10000, ignoring any argument passed. onStart instead calls
 * endBonus, and the init, frame, reset and save-record hooks do nothing, so this stage keeps no
 * state and writes nothing into a save record. goalMessage returns 36, the same code onEnter
 * queues first.
 */
class MenuStage extends CoreBase {
	final static int DELAY_LIMIT = 10000;

	MenuStage(GameScreen screen) {
		super(screen);
	}

	/**
	 * Queues messages 36 and 14, then calls changeBalls(1, -2) in onEnter.
	 */
	@Override
	void onEnter() {
		machine.queueMessageDefault(36);
		machine.queueMessageDefault(14);
		machine.changeBalls(1, -2);
	}

	@Override
	void onInit() {
	}

	@Override
	void onFrame(int delta) {
	}

	@Override
	void onReset() {
	}

	@Override
	void onStart() {
		machine.endBonus();
	}

	@Override
	void onFrameEnd() {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void onHaltTimer() {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void setCurrentLevel(int level) {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshNull() {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshVoid() {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshBank() {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshNullTimer() {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshSlot(int slot) {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshTimers(int i) {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshOne(int one) {
		machine.addScore(DELAY_LIMIT);
	}

	@Override
	void refreshTwo(int two) {
		machine.addScore(DELAY_LIMIT);
	}

	int goalMessage() {
		return 36;
	}

	@Override
	void handleRecord(SaveData.SaveSlot record) {
	}

	@Override
	void handleRecordDone(SaveData.SaveSlot record) {
	}

}
