class PlayMode extends StageSequencer {
	long startTime;
	int missCount;

	LightPatternPlayer hudFont;

	GridCell ballSprite;
	GridCell effect;

	PlayMode(BaseCanvas pOwner) {
		super(pOwner);
		hudFont = ((PinballCanvas) owner).animator;
		((PinballCanvas) owner).requestDraw(100);
		startTime = 0;
		missCount = 0;
		ballSprite = owner.createDefaultSprite(26);
		effect = null;
	}

	void handleKey(int pKeyCode) {
		// Keys are ignored while active is set; handleTick clears it.
		if (active) {
			return;
		}

		// A second miss ends the game; the first miss only resets the ball.
		missCount++;
		if (missCount > 1) {
			gameOver();
		} else {
			resetBall();
		}
	}

	void handleEvent(int pEventCode) {
	}

	void handleTick(long pTicks) {
		active = false;
		advanceStage();
		ballSprite.notifyChanged();
		if (effect == null) {
			// The effect sprite is picked by language and made once; language 2 falls through to
			// the default.
			switch (StringTable.currentLanguage) {
				case 0:
				default:
					effect = owner.createDefaultSprite(39);
					break;
				case 1:
					effect = owner.createDefaultSprite(25);
					break;
				case 3:
					effect = owner.createDefaultSprite(40);
					break;
			}
			effect.activate();
		}
		if (startTime == 0) {
			startTime = pTicks;
		}
		// If 4000 ticks pass after the first tick without being reset, it counts as a miss.
		if ((pTicks - startTime) > 4000) {
			missCount++;
			if (missCount > 1) {
				gameOver();
			} else {
				resetBall();
			}
		}
	}

	void gameOver() {
		owner.setRequestedStage(4);
	}

	void resetBall() {
		ballSprite.activate();
		if (effect == null) {
			switch (StringTable.currentLanguage) {
				case 0:
				default:
					effect = owner.createDefaultSprite(39);
					break;
				case 1:
					effect = owner.createDefaultSprite(25);
					break;
				case 3:
					effect = owner.createDefaultSprite(40);
					break;
			}
			effect.activate();
		}
		effect.deactivate();
		effect.notifyChanged();
		// Zero marks the start as unset, so the next tick restarts the timer.
		startTime = 0;
	}
}
