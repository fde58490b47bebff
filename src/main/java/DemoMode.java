/**
 * On its first tick, deactivates itself, clears the midlet's pause flag and requests stage 4; keys
 * are ignored.
 */
class DemoMode extends StageSequencer {
	DemoMode(BaseCanvas pOwner) {
		super(pOwner);
	}

	void handleKey(int pKeyCode) {
	}

	void handleKeyRelease(int pEventCode) {
	}

	void handleTick(long pTicks) {
		active = false;
		((PinballCanvas) owner).midlet.paused = false;
		owner.setRequestedStage(4);
	}
}
