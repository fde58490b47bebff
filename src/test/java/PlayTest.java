/*
 * All tests share the one GameScreen that newGame reaches, and running in name order lets each
 * pick up the table as the last left it. run executes a call on the event thread between the
 * game's own frames; tick, called only inside run, advances handleTick in 20 ms steps from the
 * game's last time, and run afterwards sets that time to now. Positions and speeds are 16.16 fixed
 * point, read through f and written by place. Most tests wait for a free ball in play before
 * setting up their shot.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A game played from New Game to GAME OVER with the phone's keys, in name order: the first test
 * launches the first ball, the last loses the last. Where a rule needs a set shot, the ball is
 * placed with the game's own setPosition/setDeltaPoint and the game's own tick runs at 20 ms steps.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
	static Phone phone;
	static GameScreen game;
	/**
	 * Game time of the last test tick within the current run call; 0 means none yet.
	 */
	static long clock;

	@BeforeClass
	public static void newGame() throws Exception {
		phone = Phone.startFresh("en");
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
		Thread.sleep(300);
		phone.tap(-20);
		phone.tap(-21);
		phone.waitFor("the table", () -> phone.game().controller instanceof GameScreen);
		game = (GameScreen) phone.game().controller;
	}

	/** Runs on the event thread; after ticks of its own, the game's clock goes back to now. */
	static <T> T run(Callable<T> call) throws Exception {
		return phone.onEventThread(() -> {
			clock = 0;
			T result = call.call();
			if (clock != 0)
				game.lastTime = System.currentTimeMillis();
			return result;
		});
	}

	/** One tick of the game, 20 ms after the last. */
	static void tick() {
		// The first tick of a run starts from game.lastTime and each later one 20 ms after the
		// previous: with lastTime 5000 the ticks pass 5020, 5040, 5060.
		game.handleTick(clock = (clock == 0 ? game.lastTime : clock) + 20);
	}

	/**
	 * 16.16 fixed point to a double: 65536 is 1.0, 98304 is 1.5.
	 */
	static double f(int value) { return value / 65536.0; }
	static double x() { return f(game.ball.startX.value); }
	static double y() { return f(game.ball.startY.value); }
	static double vx() { return f(game.ball.initialDeltaX.value); }
	static double vy() { return f(game.ball.initialDeltaY.value); }

	/**
	 * Truncates to fixed point, e.g. 61.5 × 65536 = 4030464; returns null so a run lambda can end
	 * with it.
	 */
	static Object place(double x, double y, double vx, double vy) {
		game.ball.setPosition(new FixedVector((int) (x * 65536), (int) (y * 65536)));
		game.ball.setDeltaPoint(new FixedVector((int) (vx * 65536), (int) (vy * 65536)));
		return null;
	}

	/**
	 * Empty while the label is active, otherwise its text.
	 */
	static String message() {
		return game.messageLabel.active ? "" : game.messageLabel.text;
	}

	/**
	 * True only while the ball is on the table and nothing holds it: no ramp, saucer, tilt,
	 * plunger pull, stopped reels or running state timer.
	 */
	static boolean free() {
		return game.isBallShown() && !game.isOnRamp() && !game.ballHeld && !game.tilted
				&& game.reelSpinPosition == -1 && !game.reelsStopped && game.stateTimer == -1;
	}

	/** Launches the ball resting on the plunger, 0 held for holdMs of the game's time; returns its speed. */
	static double launch(int holdMs) throws Exception {
		// A ball on the plunger: not launched, below y 63 and nearly at rest.
		phone.waitFor("a ball to launch", () -> free() && !game.gameState.ballLaunched && y() > 63 && Math.abs(vy()) < 10);
		phone.press('0');
		phone.waitFor("the pull", () -> game.reelSpinPosition >= holdMs);
		return run(() -> {
			// The counter's order is read before the release; the launch counts only if it was
			// above 0 and falls to 0 on the single tick after, and then the upward speed -vy is
			// returned, else 0.
			int pulled = game.spinCounter.getOrder();
			phone.midlet.canvas.keyReleased('0');
			tick();
			return pulled > 0 && game.spinCounter.getOrder() == 0 ? -vy() : 0;
		});
	}

	static void inPlay() throws Exception {
		// Either a ball already in play or one resting on the plunger; only the latter is
		// launched, with a full 700 ms pull.
		phone.waitFor("a ball", () -> free() && (game.gameState.ballLaunched || y() > 62));
		if (!run(() -> game.gameState.ballLaunched)) {
			launch(700);
			phone.waitFor("the ball in play", () -> game.gameState.ballLaunched && free());
		}
	}

	@Test
	public void aBallLaunchesAsHardAsZeroWasHeld() throws Exception {
		// The tapped ball comes back to the plunger, where launch waits for it again.
		double tap = launch(100);
		double full = launch(700);
		assertTrue(tap + " then " + full, tap > 5 && tap < 40 && full > 140);
		// x below 70 means the ball has left the plunger lane.
		phone.waitFor("the ball out", () -> game.gameState.ballLaunched && x() < 70);
	}

	@Test
	public void flipperKeysRaiseTheirFlipperWhileHeld() throws Exception {
		phone.waitFor("a ball", () -> free());
		// 4, 7 and * work the left flipper; 6, 9 and # the right.
		for (char key : "47*69#".toCharArray()) {
			boolean left = "47*".indexOf(key) >= 0;
			Trajectory flipper = left ? game.leftFlipper : game.rightFlipper;
			Trajectory other = left ? game.rightFlipper : game.leftFlipper;
			GridCell sprite = left ? game.leftLamp : game.rightLamp;
			phone.press(key);
			phone.waitFor(key + " up", () -> flipper.getPosition() == flipper.upAngle && sprite.getOrder() > 0);
			Thread.sleep(150);
			// Still up after 150 ms held, and the other flipper untouched.
			assertTrue(key + " held", run(() -> flipper.getPosition() == flipper.upAngle
					&& other.getPosition() == other.restAngle));
			phone.release(key);
			phone.waitFor(key + " down", () -> flipper.getPosition() == flipper.restAngle && sprite.getOrder() == 0);
		}
	}

	@Test
	public void nudgesPushTheBallAndTooManyTiltIt() throws Exception {
		inPlay();
		for (char key : "13".toCharArray()) {
			double[] push = run(() -> {
				// Placing the ball at rest and nudging in the same step makes the velocity read
				// back the nudge alone: 5.4 right for 1, 5.4 left for 3, both with 20.3 up.
				place(30, 30, 0, 0);
				phone.midlet.canvas.keyPressed(key);
				return new double[] {vx(), vy()};
			});
			phone.waitFor("CAREFUL!", () -> message().equals("CAREFUL!"));
			phone.release(key);
			assertEquals(key == '1' ? 5.4 : -5.4, push[0], 0.01);
			assertEquals(-20.3, push[1], 0.01);
		}
		// With the ball held in the saucer, a third nudge and then a fourth as it kicks out tilt
		// the table.
		run(() -> place(61.5, 21, 0, 30));
		phone.waitFor("the saucer", () -> game.ballHeld);
		phone.tap('1');
		double[] kick = run(() -> {
			phone.midlet.canvas.keyPressed('3');
			tick();
			phone.midlet.canvas.keyReleased('3');
			return new double[] {vx(), vy()};
		});
		assertTrue("TILT!", run(() -> message().equals("TILT!") && game.tilted));
		double speed = Math.hypot(kick[0], kick[1]); // the saucer's own kick is 35 or 50 left, 27 to 33 up
		assertTrue("kicked out at " + Arrays.toString(kick), speed > 20 && speed < 61);
		int score = run(() -> game.score);
		int balls = run(() -> game.balls);
		// Tilted, a ball dropped on the top lane scores nothing and 4 leaves the left flipper at
		// rest.
		run(() -> place(34.4, 8.3, 0, 30));
		phone.press('4');
		Thread.sleep(300);
		assertTrue("no score, no flipper", run(() -> game.score == score
				&& game.leftFlipper.getPosition() == game.leftFlipper.restAngle));
		phone.release('4');
		// Drained while tilted, the ball is lost with no end-of-ball bonus.
		run(() -> place(35, 74, 0, 30));
		phone.waitFor("the next ball", () -> free() && !game.gameState.ballLaunched && y() > 62);
		assertEquals("no bonus", score, (int) run(() -> game.score));
		assertEquals(balls - 1, (int) run(() -> game.balls));
	}

	@Test
	public void switchesScoreTimesTheMultiplierAndLightTheirLamps() throws Exception {
		inPlay();
		// Waits until no lane lamp is blinking, so each hit lights its own lamp.
		phone.waitFor("lane lamps still", () -> Arrays.stream(game.gameState.cases).allMatch(lane -> lane.index == -1));
		int multiplier = run(() -> game.betMultiplier);
		// Completing the four side lanes raises the multiplier 1 to 2, 2 to 3, and anything else
		// to 5.
		int next = multiplier == 1 ? 2 : multiplier == 2 ? 3 : 5;
		// the four lanes beside the slingshots raise the multiplier, then a top lane: x, y, points
		double[][] lanes = {{3, 44.1, 1000}, {67, 44.1, 1000}, {9.3, 48.6, 250}, {61.8, 48.6, 250}, {34.4, 8.5, 500}};
		for (int i = 0; i < 5; i++) {
			int lane = i;
			assertTrue("lane " + lane, run(() -> {
				if (lane == 0)
					game.stateInstances[1].clearAllSlots();
				// The lane's points times the multiplier in force; the top lane, hit after the
				// four side lanes, scores at the raised one. With multiplier 2, lane 0 adds 2000
				// and the top lane 500 × 3 = 1500.
				int score = game.score + (int) lanes[lane][2] * (lane == 4 ? next : multiplier);
				place(lanes[lane][0], lanes[lane][1], 0, 30);
				// At most five ticks for the ball to reach the lane's switch.
				for (int t = 0; t < 5 && game.score != score; t++)
					tick();
				ActorSlots.SingleSlot lamp = game.gameState.cases[lane];
				// The fourth side lane completes the set and starts the blink, so its lamp may be
				// off; a set index stands in for it.
				return game.score == score && (lamp.actor.isLit() || lane == 3 && lamp.index != -1);
			}));
		}
		assertEquals(next, (int) run(() -> game.betMultiplier));
		// While the four lamps blink, a lane hit does not raise the multiplier again.
		assertEquals(next, (int) run(() -> {
			ActorSlots.SingleSlot[] lamps = game.gameState.cases;
			// Up to 20 ticks to catch the blink with all four lamps lit before lane 0 is hit
			// again.
			for (int t = 0; t < 20 && !(lamps[0].actor.isLit() && lamps[1].actor.isLit() && lamps[2].actor.isLit()
					&& lamps[3].actor.isLit()); t++)
				tick();
			int score = game.score;
			place(lanes[0][0], lanes[0][1], 0, 30);
			for (int t = 0; t < 5 && game.score == score; t++)
				tick();
			return game.betMultiplier;
		}));
		phone.waitFor("SCORE " + next + "X", () -> message().equals("SCORE " + next + "X"));
		assertTrue("the labels", run(() -> game.scoreLabel.text.equals(MapLabel.formatNumber(game.score))
				&& game.ballsLabel.text.equals(String.valueOf(game.balls))));
	}

	static void ramp() throws Exception {
		run(() -> {
			CoreBase.random.setSeed(1); // the lamps then pick the first mode
			return place(15, 6, -60, 0);
		});
		phone.waitFor("the ramp", () -> game.isOnRamp());
		phone.waitFor("the ramp's end", () -> !game.isOnRamp());
	}

	@Test
	public void threeRampsStartAModeWhoseGoalCountsDownToAnExtraBall() throws Exception {
		inPlay();
		int balls = run(() -> game.balls);
		// Ramp shots while in state 1; once the state changes to 2, the lamp chase is running.
		while (run(() -> game.activeStateIndex) == 1)
			ramp();
		assertTrue("the lamp chase", run(() -> game.activeStateIndex == 2 && game.lampTimer != -1
				&& game.cursorPosition < 3));
		// The goal message counts down once per ramp shot.
		for (String goal : new String[] {"3 TIMES", "2 TIMES", "1 TIME"}) {
			phone.waitFor(goal, () -> message().equals("HIT RAMP & CHUTES " + goal));
			ramp();
		}
		phone.waitFor("the award", () -> message().equals("MODE COMPLETE! EXTRA BALL"));
		assertTrue("an extra ball", run(() -> game.balls == balls + 1
				&& game.activeStateIndex == 1 && game.lampTimer == -1 && game.reelLamps[0].isLit()));
	}

	@Test
	public void theBallIsDrawnOverTheLampsOnTheTable() throws Exception {
		inPlay();
		int[] rgb = run(() -> {
			GridCell lamp = game.lights()[16];
			lamp.deactivate();
			// Screen pixels to table units: 176 pixels span 77 units across and 168 pixels span
			// 73.8 down, so pixel 65 is 65 × 77 / 176 ≈ 28.4 units.
			place(65 * 77 / 176.0, 80 * 73.8 / 168, 0, 0); // over the lamp at 60, 89 (10 x 10 pixels)
			Image image = Image.createImage(176, 220);
			// Set before painting and again after it, so this frame and the phone's next one both
			// draw the whole screen.
			phone.midlet.canvas.resetDeadline = 1; // the next frame draws the whole screen
			phone.midlet.canvas.paint(image.getGraphics());
			phone.midlet.canvas.resetDeadline = 1;
			// Leaves the lamp active only while the multiplier is 5.
			lamp.setActive(game.betMultiplier == 5);
			// x, y pairs: the ball sprite 3 pixels in, the lamp, open table, and each flipper
			// sprite 12 across and 16 down.
			int[] at = {game.ball.sprite.getX() + 3, game.ball.sprite.getY() + 3, 60, 89, 88, 120,
					game.leftLamp.getX() + 12, game.leftLamp.getY() + 16, game.rightLamp.getX() + 12, game.rightLamp.getY() + 16};
			int[] out = new int[5];
			// Offset i with scan length 1 writes the one pixel into out[i].
			for (int i = 0; i < 5; i++)
				image.getRGB(out, i, 1, at[2 * i], at[2 * i + 1], 1, 1);
			return out;
		});
		// ball, lamp, table, left and right flipper
		int[] colours = {0xdcdcdc, 0xe6c800, 0x004600, 0xff7800, 0xff8c00};
		for (int i = 0; i < 5; i++)
			assertEquals("pixel " + i, Integer.toHexString(colours[i]), Integer.toHexString(rgb[i] & 0xffffff));
	}

	/** Ten messages queued: the urgent head times out and goes back to the tail behind the others. */
	@Test
	public void aFullMessageQueueSendsItsUrgentHeadToTheTail() throws Exception {
		phone.waitFor("a ball", () -> free());
		assertEquals("10 URGENT", run(() -> {
			game.clearMessages();
			game.queueTextWithFlag("URGENT", 100, true);
			for (int i = 1; i < 10; i++)
				game.queueText("TEXT " + i);
			for (int i = 0; i < 10; i++)
				tick();
			// Still ten messages, with URGENT now last.
			return game.messageCount + " " + game.messageTexts[game.messageCount - 1];
		}));
		// Emptied so later tests start with no queued text.
		run(() -> { game.clearMessages(); return null; });
	}

	@Test
	public void aWallBounceReversesTheNormalSpeed() throws Exception {
		inPlay();
		for (int index : new int[] {20, 303}) { // the left inlane guide and the top arc, across cells
			// Each entry carries a wall segment from x1, y1 to x2, y2 and its normal.
			TextStyle w = Tables.TEXT_STYLES[index];
			double nx = f(w.normalX.value), ny = f(w.normalY.value);
			double mx = f(w.x1.value + w.x2.value) / 2, my = f(w.y1.value + w.y2.value) / 2;
			assertTrue("wall " + index, run(() -> {
				// 0.6 units out from the midpoint along the normal, driven into the wall at 50.
				place(mx + 0.6 * nx, my + 0.6 * ny, -50 * nx, -50 * ny);
				for (int i = 0; i < 10; i++) {
					tick();
					// Once the ball moves outward faster than 10, it must be on the normal's side;
					// passing through the wall fails, as does no bounce within ten ticks.
					if (vx() * nx + vy() * ny > 10)
						return (x() - mx) * nx + (y() - my) * ny > 0;
				}
				return false;
			}));
		}
	}

	/** Presses key with the ball at (x, y) moving (vx, vy); 240 ms later: {y, vy, speed at 100 ms}. */
	static double[] flip(char key, double... ball) throws Exception {
		return run(() -> {
			place(ball[0], ball[1], ball[2], ball[3]);
			phone.midlet.canvas.keyPressed(key);
			double speed = 0;
			for (int t = 1; t <= 12; t++) {
				tick();
				// Speed at the fifth tick, 100 ms in, recorded only if the ball is moving up.
				speed = t == 5 && vy() < 0 ? Math.hypot(vx(), vy()) : speed;
			}
			double[] after = {y(), vy(), speed};
			phone.midlet.canvas.keyReleased(key);
			// Ticks until both flippers are back at rest, so the next flip starts from the same
			// place.
			while (game.leftFlipper.isActive() || game.rightFlipper.isActive())
				tick();
			return after;
		});
	}

	@Test
	public void aFlipperHitSendsTheBallUpAndNeverLetsItThrough() throws Exception {
		inPlay();
		for (char key : "46".toCharArray()) {
			// The flipper's upper face as a segment with its normal.
			TextStyle top = (key == '4' ? game.leftFlipper : game.rightFlipper).getOwnState();
			double[] speed = new double[3];
			for (int i = 0; i < 3; i++) {
				// Fractions along the face from the pivot: 0.3, 0.55, 0.8 for the left flipper,
				// measured from x1; 0.7, 0.45, 0.2 for the right, measured toward x1 from x2.
				double along = key == '4' ? 0.3 + 0.25 * i : 0.7 - 0.25 * i; // from the pivot out
				// Half a normal above the face, at rest.
				double[] after = flip(key, f(top.x1.value) + along * f(top.x2.value - top.x1.value) + f(top.normalX.value) / 2,
						f(top.y1.value) + along * f(top.y2.value - top.y1.value) + f(top.normalY.value) / 2, 0, 0);
				// A hit counts only if the ball is above y 58 after 240 ms; otherwise the 0 fails
				// the check.
				speed[i] = after[0] < 58 ? after[2] : 0;
			}
			assertTrue(key + " sends the ball up, harder away from the pivot: " + Arrays.toString(speed),
					speed[0] > 30 && speed[1] > speed[0] && speed[2] > speed[0]);
		}
		// falling onto the left flipper by its pivot, rolling onto the right one, as they rise
		double[] left = flip('4', 24.76, 59.98, 11, 50.2), right = flip('6', 45.53, 62.68, -31, -1.2);
		// Both balls end above y 62 and 64 and moving up, so neither slipped through its rising
		// flipper.
		assertTrue(Arrays.toString(left) + Arrays.toString(right), left[0] < 62 && left[1] < 0 && right[0] < 64 && right[1] < 0);
	}

	/** An extra ball at every 5,000,000 points, counted again from the start of the next game. */
	@Test
	public void theNextGameGivesItsExtraBallAt5000000Too() throws Exception {
		inPlay();
		assertTrue("an extra ball", run(() -> {
			int balls = game.balls;
			game.addScore(5000000);
			return game.balls > balls;
		}));
		run(() -> {
			game.clearMessages();
			// Score 0 and resetRound end the game with no high score; its result gives the lambda
			// a value.
			game.score = 0; // no high score
			return game.resetRound();
		});
		// stateTimer returns to -1 once GAME OVER is reached.
		phone.waitFor("GAME OVER", () -> game.stateTimer == -1);
		// 0 starts a new game, with three balls and score 0.
		phone.tap('0');
		phone.waitFor("the next game", () -> game.balls == 3 && game.score == 0);
		// The same 5,000,000 again gives a fourth ball: the threshold counts from the new game's
		// start.
		assertEquals(4, (int) run(() -> {
			game.addScore(5000000);
			return game.balls;
		}));
	}

	@Test
	public void theSaucerHoldsTheBallForItsTimeThenThrowsItOut() throws Exception {
		inPlay();
		run(() -> place(61.5, 21, 0, 30));
		phone.waitFor("the saucer", () -> game.ballHeld);
		long held = System.currentTimeMillis();
		// Kicked out once released and above y 21.5.
		phone.waitFor("the kick", () -> !game.ballHeld && y() < 21.5);
		held = System.currentTimeMillis() - held;
		// Measured on the wall clock, at least 1200 ms.
		assertTrue("held " + held + " ms", held >= 1200);
	}

	@Test
	public void aDrainEndsTheBallAndALitBallSaveServesItAgain() throws Exception {
		inPlay();
		int balls = run(() -> game.balls);
		assertEquals("BALL SAVED", run(() -> {
			// Ball save lit, the ball dropped in the drain; up to 30 ticks until it leaves the
			// table or reaches the plunger lane.
			game.startBallSave(false);
			place(35, 74, 0, 30);
			for (int i = 0; i < 30 && game.isBallShown() && x() < 70; i++)
				tick();
			return message();
		}));
		// Served again in the plunger lane past x 72, with the ball count unchanged.
		assertTrue("no ball lost", run(() -> game.balls == balls && x() > 72));
	}

	@Test
	public void whenTheLastBallIsLostTheGameIsOver() throws Exception {
		while (run(() -> game.balls) > 0) {
			inPlay();
			int balls = run(() -> game.balls);
			String lost = run(() -> {
				// Ball save off, so the drain costs a ball.
				game.endBallSave();
				// The end-of-ball bonus: multiplier × (pendingWin × 50000 + 10000 + rampCount ×
				// 5000 + 10000); with multiplier 2, pendingWin 0 and 3 ramps it is 2 × 35000 =
				// 70000.
				int score = game.score + game.betMultiplier
						* (game.pendingWin * 50000 + 10000 + game.gameState.rampCount * 5000 + 10000);
				place(35, 74, 0, 30);
				boolean bonus = false;
				// Up to 500 ticks until a ball is gone and either the next one is free or, on the
				// last ball, GAME OVER shows.
				for (int i = 0; i < 500 && !(game.balls < balls && (balls > 1 ? free() : message().equals("GAME OVER"))); i++) {
					tick(); // the messages run on the game's clock
					bonus |= message().startsWith("BONUS: ");
				}
				return game.balls + " " + (game.score - score) + " " + bonus;
			});
			// A score gain minus the expected bonus of 0 shows the bonus is added exactly once.
			assertEquals("balls, score, bonus shown", (balls - 1) + " 0 true", lost);
		}
		run(() -> {
			// Ticks until the game asks its owner for the next stage.
			for (int i = 0; i < 500 && game.owner.requestedStage == 0; i++)
				tick();
			return null;
		});
		phone.waitFor("the name entry", () -> phone.game().controller instanceof MenuPage);
		// The final score reached settings and is flagged as a new high score.
		assertTrue("a high score", phone.game().newHighScore && phone.game().settings.score == game.score);
	}
}
