/**
 * Runs the splash stage: creation starts track 100 and makes sprite 26. Each step comes from a key
 * press, or from more than 4000 ticks without a reset. The first step shows the logo and hides the
 * language sprite, and the second requests stage 4. handleTick clears active, lazily builds the
 * language-dependent sprite and calls advanceStage.
 */
class PlayMode extends StageSequencer {
	long startTime;
	int splashStep;

	LightPatternPlayer lights;

	GridCell logoSprite;
	GridCell effect;

	PlayMode(BaseCanvas pOwner) {
		super(pOwner);
		lights = owner.animator;
		((PinballCanvas) owner).playMusic(100);
		startTime = 0;
		splashStep = 0;
		logoSprite = owner.createDefaultSprite(26);
		effect = null;
	}

	void handleKey(int pKeyCode) {
		// Keys count only after a tick has cleared active.
		if (active) {
			return;
		}

		// The second step opens the menu; the first shows the title.
		splashStep++;
		if (splashStep > 1) {
			openMenu();
		} else {
			showTitle();
		}
	}

	void handleKeyRelease(int pEventCode) {
	}

	void handleTick(long pTicks) {
		active = false;
		advanceStage();
		logoSprite.notifyChanged();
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
		// A startTime of 0 means unset, so this tick becomes the new start. With a start of 1000,
		// a tick at 5001 counts as a step.
		if (startTime == 0) {
			startTime = pTicks;
		}
		// If 4000 ticks pass after the first tick without being reset, it counts as a step.
		if ((pTicks - startTime) > 4000) {
			splashStep++;
			if (splashStep > 1) {
				openMenu();
			} else {
				showTitle();
			}
		}
	}

	void openMenu() {
		owner.setRequestedStage(4);
	}

	/**
	 * Builds the language sprite if no tick has done so yet, then hides it at once. Resetting
	 * startTime restarts the 4000-tick wait.
	 */
	void showTitle() {
		logoSprite.activate();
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
		startTime = 0;
	}
}
