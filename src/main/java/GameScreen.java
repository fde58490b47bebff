/*
 * Runs the main play screen. The constructor builds the sprites, labels, message queue and twelve
 * stage instances, and setRoundState then resumes a saved game or starts a new one. Each frame,
 * handleTick advances every timer by the elapsed time, moves the ball through the active stage or
 * along the ramp path, updates the flipper lamps and passes the tick to the active stage. Key
 * presses and releases start and stop the flippers, launch or nudge the ball and dismiss held
 * messages. Messages wait in a fixed array whose slot 0 is on screen; types of 201 and above are
 * commands that run when they reach the head. saveState and restoreState persist the stages
 * already done, plus score, balls, jackpot and multiplier.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

// Main play screen: drives the active stage, the message queue, score,
// balls and the saved game.
public class GameScreen extends StageSequencer {

    GridCell statusBar;
    GridCell soundSpeaker;
    /**
     * Ball object built with both flipper trajectories; its sprite's lit state serves as the
     * ball-in-play flag through isBallShown.
     */
    BlockOptimizer ball;
    /**
     * Flipper trajectories started and stopped by the left and right keys. Their positions are
     * polled every tick to pick the left and right lamp frames.
     */
    Trajectory leftFlipper;
    Trajectory rightFlipper;
    // Time the left reel key has been held (-1 = inactive)
    int leftReelTimer;
    // Time the right reel key has been held (-1 = inactive)
    int rightReelTimer;
    GridCell leftLamp;
    GridCell rightLamp;
    int bottomBarWidth;
    int bottomBarHeight;
    FixedVector bottomBarSize;
    FixedVector bottomBarOffset;
    GridCell betButton;
    GridCell spinButton;
    GridCell startButton;
    /**
     * Taken from owner.animator; handleDrain pushes 26 onto it each time a ball is really lost.
     */
    LightPatternPlayer inputState;
    GridCell spinCounter;
    BitmapFont gameConfig;
    MapLabel scoreLabel;
    MapLabel ballsLabel;
    MapLabel messageLabel;
    /**
     * Nine lamps for the nine bonus stages; the lamp chase in handleTick and the done state set by
     * endBonus and restoreState both act on them.
     */
    GridCell[] reelLamps;
    /**
     * Reference positions of -524 and 606 thousandths; the lamp span and base constants below are
     * derived from them.
     */
    static final Fixed LEFT_REEL_X = Fixed.fromMilli(-524);
    static final Fixed RIGHT_REEL_X = Fixed.fromMilli(606);
    /**
     * Right-side reference positions, mirrored as PI minus each left one. Because (PI - L) - (PI -
     * R) equals R - L, RIGHT_LAMP_SPAN comes out as the negation of LEFT_LAMP_SPAN and the right
     * lamp runs the other way.
     */
    static final Fixed LEFT_LAMP_DELTA = new Fixed(Fixed.PI.value - LEFT_REEL_X.value);
    static final Fixed RIGHT_LAMP_DELTA = new Fixed(Fixed.PI.value - RIGHT_REEL_X.value);
    static final int SPIN_LIMIT = 5;
    // Scale and offset mapping a reel position onto one of the lamp frames 0..4
    static final Fixed LEFT_LAMP_SPAN = new Fixed(Fixed.divide(Fixed.toFixed(4),
            LEFT_REEL_X.value - RIGHT_REEL_X.value));
    /**
     * Base equals -RIGHT_REEL_X * span, so frame = span * (pos - RIGHT_REEL_X). Position 0.606
     * gives frame 0, and position -0.524 gives 4 / (-1.13) * (-1.13) = 4.
     */
    static final Fixed LEFT_LAMP_BASE = new Fixed(Fixed.multiply(-RIGHT_REEL_X.value,
            LEFT_LAMP_SPAN.value));
    static final Fixed RIGHT_LAMP_SPAN = new Fixed(Fixed.divide(Fixed.toFixed(4),
            LEFT_LAMP_DELTA.value - RIGHT_LAMP_DELTA.value));
    /**
     * Same form for the right side: frame 0 at PI - 0.606 and frame 4 at PI + 0.524.
     */
    static final Fixed RIGHT_LAMP_BASE = new Fixed(Fixed.multiply(-RIGHT_LAMP_DELTA.value,
            RIGHT_LAMP_SPAN.value));
    /**
     * Same values as the ramp's first step interval set in startRamp and the fifteenth by which
     * handleTick shrinks it after each point.
     */
    static final int BONUS_STEP_START = 33;
    static final int BONUS_STEP_DIVISOR = 15;
    /**
     * Same value as the launched-play time after which handleTick ends auto spin.
     */
    static final int AUTO_SPIN_DURATION = 10000;
    static final int AUTO_SPIN_ENDLESS = -1;
    static final int AUTO_SPIN_BLINK = 128;
    static final int STATE_TIMER_OFF = -1;
    static final int STATE_TIMER_LIMIT = 2500;
    static final int PHASE_0 = 0;
    static final int PHASE_1 = 1;
    static final int PHASE_2 = 2;
    static final int PHASE_3 = 3;
    static final int CREDITS_LABEL_X = 173;
    static final int CREDITS_LABEL_Y = 4;
    static final int MESSAGE_CENTER_X = 88;
    static final int MESSAGE_QUEUE_SIZE = 20;
    /**
     * Slots 0..messageCount-1 are live and slot 0 is the one on screen. Twenty are allocated
     * because some shifts write one slot past the live count.
     */
    QueuedMessage[] messageQueue;
    int messageCount;
    /**
     * Milliseconds the head message has been on screen. showMessage resets it to 0; it is -1 until
     * the first message is shown.
     */
    int messageTimer;
    /**
     * Runs parallel to messageQueue: it holds the literal text for entries of type 77 and moves
     * with them on every shift.
     */
    String[] messageTexts;
    /**
     * Up to three overlapping 3000 ms windows, one opened by each nudge hold. A nudge while all
     * three are running tilts. When the oldest window expires, the other two shift down one place.
     */
    int pendingTimer0;
    int pendingTimer1;
    int pendingTimer2;
    static final int EXIT_DELAY = 350;
    static final int EXIT_DELAY_SHORT = 150;
    static final int MESSAGE_DURATION = 2000;
    static final int PENDING_TIMER_OFF = -1;
    static final int PENDING_TIMER_LIMIT = 3000;
    static final int EXTRA_LEVEL_SCORE = 5000000;
    static final int SCORE_LIMIT = 100000000;
    /**
     * While not -1, handleKey skips all play keys. resetRound sets it to 0 and handleTick clears
     * it once it passes 2500 ms.
     */
    int stateTimer;
    /**
     * Lamp chase clock: -1 is off and 0 starts a run. Bit 0x80 flips every 128 ms, and each flip
     * moves the chase by one step.
     */
    int lampTimer;
    /**
     * Passed to WaveScreen.slideOut each tick while flashing; handleDrain sets its level when a
     * ball is lost.
     */
    WaveScreen.WaveState waveState;
    /**
     * Time a nudge key (1 or 3) has been held during launched play; -1 while no nudge key is held.
     */
    int exitTimer;
    /**
     * Index of the next Tables.bonusPath point while the ball rides the ramp, or -1 when it is not
     * on the ramp; isOnRamp tests this field.
     */
    int jackpotTimer;
    int balls;
    /**
     * Time gathered since the last ramp point, and the interval it must reach before the ball
     * moves to the next point.
     */
    int jackpotAccumulator;
    int jackpotStep;
    /**
     * Launch strength counter in ms, -1 when idle. It climbs while key 0 is held, and on release
     * its value sets the upward kick. 640 or more gives the full kick.
     */
    int reelSpinPosition;
    /**
     * Holds ballLaunched and rampCount, which this class both reads and writes.
     */
    ComponentSet gameState;
    /**
     * Index into stateInstances of the stage that gets ticks and keys. 0 is the starting stage, 1
     * the main cycle, 2..10 the bonus stages, and 11 the stage used once no bonus stage is left.
     */
    int activeStateIndex;
    GridCell[] allSprites;
    GridCell[] sprites;
    boolean initialized = false;
    /**
     * Pair of arrays exchanged slot by slot by swapState. A stage moved into activeStates counts
     * as done: its stateInstances slot becomes null, so startNextMode skips it. Swapping again
     * brings it back.
     */
    CoreBase[] activeStates;
    CoreBase[] stateInstances;
    int score;
    /**
     * The next extra ball is due at creditLevel * 5,000,000 points; addScore and restoreState keep
     * it ahead of the score.
     */
    int creditLevel;
    /**
     * Multiplies every addScore amount. Once it is 5, setMultiplier refuses changes until
     * resetRound sets it back to 1.
     */
    int betMultiplier;
    int jackpot;
    /**
     * Count of finished bonus stages, -1 right after a reset. It feeds the end-of-ball bonus and
     * is saved as modesFinished.
     */
    int pendingWin;
    /**
     * Last flipper positions seen; handleTick recomputes a lamp frame only when its position
     * differs.
     */
    int leftReelValue;
    int rightReelValue;
    static final int SOUND_0 = 0;
    static final int SOUND_1 = 1;
    static final int SOUND_2 = 2;
    static final int SOUND_3 = 3;
    static final int SOUND_4 = 4;
    static final int SOUND_5 = 5;
    static final int SOUND_6 = 6;
    static final int SOUND_7 = 7;
    static final int SOUND_8 = 8;
    static final int SOUND_9 = 9;
    static final int SOUND_10 = 10;
    static final int SOUND_10_ALT = 10;
    static final int SOUND_11 = 11;
    static final int SOUND_12 = 12;
    static final int SOUND_13 = 13;
    static final int SOUND_14 = 14;
    static final int SOUND_15 = 15;
    static final int SOUND_16 = 16;
    static final int SOUND_17 = 17;
    static final int SOUND_18 = 18;
    static final int SOUND_19 = 19;
    int cursorPosition;
    /**
     * Chase cursor into reelLamps, cycling cursorMin..cursorMin+2. A cursor of 9 or more blinks
     * all nine lamps together.
     */
    int cursorMin;
    /**
     * Remaining timed ball saves for the current ball. Each timed save used decrements it; a lost
     * ball resets it to 3.
     */
    int spinsLeft;
    boolean ballHeld;
    /**
     * Set by drainBall; handleDrain acts on it on the next free-play tick.
     */
    boolean stopRequested;
    /**
     * Set by releaseLock. On the next free-play tick the ball is placed at cameraTarget with a
     * zero velocity.
     */
    boolean cameraMoving;
    /**
     * Ball save: while true and not tilted, a drained ball is relaunched without costing a ball.
     */
    boolean autoSpin;
    /**
     * True while key 0 is held or an automatic launch is counting. In that state handleTick
     * advances reelSpinPosition instead of launching.
     */
    boolean reelsStopping;
    /**
     * Requests an automatic launch. Key 0 then does nothing, and once the spin counter reaches its
     * last frame the launch fires at full strength.
     */
    boolean reelsStopped;
    boolean tilted;
    /**
     * True while the slide-out after a lost ball is running.
     */
    boolean flashing;
    boolean musicEnabled;
    /**
     * When true, a game starts with one ball and changeBalls leaves the ball count unchanged.
     */
    boolean extendedMode = false;
    /**
     * Set when the score wraps past 100,000,000 so that resetRound records 99,999,999.
     */
    boolean creditsOverflow;
    static final int ROUND_WIN_SCORE = 50000;
    static final int BONUS_HIT_SCORE = 5000;
    int autoSpinTimer;
    static final int BONUS_SPINS = 3;
    static final int BONUS_DURATION = 10000;
    static final int BONUS_ENDLESS = -1;
    static final int BONUS_BLINK = 128;
    static final int REEL_SPIN_END = 640;
    static final int REEL_DROP_MAX = -160;
    static final int REEL_DROP_MIN = -128;
    static final int HOLD_TIMEOUT = 4000;
    static final int JACKPOT_START = 100000;
    static final int TIMER_START = 0;
    static final int TIMER_STOPPED = -1;
    // Duration that keeps a message up until it is dismissed
    static final int MESSAGE_HOLD = -2;
    static final int TIMER_RESET = 0;
    static final int MSG_0 = 0;
    static final int MSG_1 = 1;
    static final int MSG_2 = 2;
    static final int MSG_3 = 3;
    static final int MSG_4 = 4;
    static final int MSG_5 = 5;
    static final int MSG_6 = 6;
    static final int MSG_7 = 7;
    static final int MSG_7_ALT = 7;
    static final int MSG_8 = 8;
    static final int MSG_9 = 9;
    static final int MSG_10 = 10;
    static final int MSG_11 = 11;
    static final int MSG_12 = 12;
    static final int MSG_13 = 13;
    static final int MSG_14 = 14;
    static final int MSG_15 = 15;
    static final int MSG_16 = 16;
    static final int MSG_17 = 17;
    static final int MSG_18 = 18;
    static final int MSG_19 = 19;
    static final int MSG_20 = 20;
    static final int MSG_21 = 21;
    static final int MSG_22 = 22;
    static final int MSG_23 = 23;
    static final int MSG_24 = 24;
    static final int MSG_25 = 25;
    static final int MSG_26 = 26;
    static final int MSG_27 = 27;
    static final int MSG_28 = 28;
    static final int MSG_29 = 29;
    static final int MSG_30 = 30;
    static final int MSG_31 = 31;
    static final int MSG_32 = 32;
    static final int MSG_33 = 33;
    static final int MSG_34 = 34;
    static final int MSG_35 = 35;
    static final int MSG_36 = 36;
    static final int MSG_37 = 37;
    static final int MSG_38 = 38;
    static final int MSG_39 = 39;
    static final int MSG_40 = 40;
    static final int MSG_41 = 41;
    static final int MSG_42 = 42;
    static final int MSG_43 = 43;
    static final int MSG_44 = 44;
    static final int MSG_45 = 45;
    static final int MSG_46 = 46;
    static final int MSG_47 = 47;
    static final int MSG_48 = 48;
    static final int MSG_49 = 49;
    static final int MSG_50 = 50;
    static final int MSG_51 = 51;
    static final int MSG_52 = 52;
    static final int MSG_53 = 53;
    static final int MSG_54 = 54;
    static final int MSG_55 = 55;
    static final int MSG_56 = 56;
    static final int MSG_57 = 57;
    static final int MSG_58 = 58;
    static final int MSG_59 = 59;
    static final int MSG_60 = 60;
    static final int MSG_61 = 61;
    static final int MSG_62 = 62;
    static final int MSG_63 = 63;
    static final int MSG_64 = 64;
    static final int MSG_65 = 65;
    static final int MSG_66 = 66;
    static final int MSG_67 = 67;
    static final int MSG_68 = 68;
    static final int MSG_69 = 69;
    static final int MSG_70 = 70;
    static final int MSG_71 = 71;
    static final int MSG_72 = 72;
    static final int MSG_73 = 73;
    static final int MSG_74 = 74;
    static final int MSG_75 = 75;
    static final int MSG_76 = 76;
    static final int MSG_76_ALT = 76;
    // Message whose text is taken from messageTexts
    static final int MSG_TEXT = 77;
    static final int MSG_TEXT_ALT = 77;
    static final int MSG_COUNT = 78;
    static final int STATE_WAVE = 0;
    static final int STATE_CYCLE = 1;
    static final int STATE_TIMER_SCREEN = 2;
    static final int FIRST_BONUS_STATE = 2;
    static final int STATE_ANIMATED_BONUS = 3;
    static final int STATE_BONUS_LEVEL = 4;
    static final int STATE_LEVEL = 5;
    static final int STATE_TIMER = 6;
    static final int STATE_BONUS_2 = 7;
    static final int STATE_TRIPLE_BONUS = 8;
    static final int STATE_COUNTER = 9;
    static final int STATE_BONUS = 10;
    static final int STATE_MENU = 11;
    static final int STATE_COUNT = 12;
    static final int STATE_NONE = -1;
    static final int STATE_HOLD = -2;
    /**
     * Image loaded in the constructor and used by loadSprites as the source of the 59 clipped
     * layer-1 sprites. It is null if loading failed.
     */
    Image background;
    Random random = CoreBase.random;
    FixedVector cameraOrigin = new FixedVector(Fixed.fromInt(74), Fixed.fromInt(55));
    FixedVector zeroPoint = new FixedVector(0, 0);
    int reelCounter;
    /**
     * One thousandth added before flooring a lamp frame. A product that lands just below a whole
     * frame number therefore still floors to that frame.
     */
    int seed = Fixed.fromThousandths(1);
    /**
     * 0 means no tick has run yet. The first tick then copies now into it and sees a delta of 0.
     */
    long lastTime = 0L;
    FixedVector cameraTarget = new FixedVector(GameTables.START_X, GameTables.START_Y);
    /**
     * Zero vector, used to stop the ball when it is repositioned or leaves the ramp.
     */
    FixedVector cameraOriginAlt = new FixedVector(0, 0);
    // Message types from here on are commands rather than texts
    static final int CMD_SAVE_EXIT = 201;
    static final int FIRST_COMMAND = 201;
    static final int CMD_GAME_OVER = 202;
    static final int CMD_RESET = 203;
    /**
     * saveState modes. 0 saves and returns. 1 also flags a new high score, clears resumable,
     * writes the settings and requests stage 4.
     */
    static final int SAVE_ONLY = 0;
    static final int SAVE_AND_EXIT = 1;
    static final int SAVE_NONE = 2;

    /**
     * Builds the screen in steps, calling drawLevel between them. When drawLevel returns true the
     * constructor returns at once, and every field set after that point keeps its default value.
     */
    GameScreen(BaseCanvas canvas) {
        super(canvas);
        if (((PinballCanvas) owner).drawLevel(0)) {
            return;
        }
        statusBar = owner.createDefaultSprite(1);
        try {
            // On failure background stays null, and loadSprites later passes that null to
            // createImageSprite.
            background = Image.createImage("/21.png");
        } catch (Exception ex) {
            background = null;
            System.out.println("createImage 21 failed");
        }
        if (((PinballCanvas) owner).drawLevel(1)) {
            return;
        }
        // queueMessageAppend and storeText stop at 10 entries; requeueMessage and
        // queueMessageEntry write one entry past that, so all 20 are constructed.
        messageQueue = new QueuedMessage[20];
        for (int index = 0; index < 20; index++) {
            messageQueue[index] = new QueuedMessage();
            messageQueue[index].type = 0;
            messageQueue[index].duration = 0;
            messageQueue[index].urgent = false;
        }
        messageCount = 0;
        messageTexts = new String[20];
        for (int index = 0; index < 10; index++) {
            messageTexts[index] = null;
        }
        ballHeld = false;
        reelsStopping = false;
        reelsStopped = false;
        tilted = false;
        flashing = false;
        musicEnabled = true;
        extendedMode = false;
        creditsOverflow = false;
        inputState = owner.animator;
        soundSpeaker = owner.createDefaultSprite(35);
        soundSpeaker.setIndex(9);
        soundSpeaker.setX(39);
        soundSpeaker.setY(183);
        startButton = owner.createDefaultSprite(33);
        startButton.setX(GameTables.START_BUTTON_POS[0]);
        startButton.setY(GameTables.START_BUTTON_POS[1]);
        startButton.setIndex(6);
        leftLamp = owner.createSprite(5, 32);
        leftLamp.setX(GameTables.LAMP_POS[0][0]);
        leftLamp.setY(GameTables.LAMP_POS[0][1]);
        leftLamp.setIndex(2);
        rightLamp = owner.createSprite(6, 32);
        rightLamp.setX(GameTables.LAMP_POS[1][0]);
        rightLamp.setY(GameTables.LAMP_POS[1][1]);
        rightLamp.setIndex(2);
        // Two trajectories at x 21.0 and 49.1, both at y 67.75; the ball object receives both of
        // them.
        leftFlipper = new Trajectory(0, new FixedVector(Fixed.fromMilli(21000),
                Fixed.fromMilli(67750)));
        rightFlipper = new Trajectory(1, new FixedVector(Fixed.fromMilli(49100),
                Fixed.fromMilli(67750)));
        ball = new BlockOptimizer(owner.createDefaultSprite(4), leftFlipper,
                rightFlipper);
        ball.setPosition(new FixedVector(GameTables.START_X, GameTables.START_Y));
        // The first ball starts at the start point with an x velocity of 14, the same values
        // serveBall uses.
        ball.setDeltaPoint(new FixedVector(Fixed.fromMilli(14000), Fixed
                .fromMilli(0)));
        ball.sprite.setIndex(5);
        // Spacing values are patched in the shared Tables.TEXT_STYLES array. The change therefore
        // affects every user of those styles, not only this screen.
        TextStyle[] styles = Tables.TEXT_STYLES;
        styles[211].spacing = 1024;
        styles[229].spacing = 1024;
        styles[234].spacing = 1024;
        // These two lines clear bits 8..15 and then set 0x400, so the second byte becomes 4 and
        // the low byte is kept.
        styles[120].spacing &= ~0xff00;
        styles[123].spacing &= ~0xff00;
        styles[120].spacing |= 0x400;
        styles[123].spacing |= 0x400;
        styles[35].spacing = 256;
        styles[48].spacing = 256;
        styles[51].spacing = 256;
        // OR only adds bits: bit 0 and 0x400 are set and every other bit keeps its value.
        styles[285].spacing |= 0x401;
        styles[23].spacing = 1024;
        styles[25].spacing = 1024;
        if (((PinballCanvas) owner).drawLevel(2)) {
            return;
        }
        loadSprites();
        if (((PinballCanvas) owner).drawLevel(3)) {
            return;
        }
        gameState = new ComponentSet(owner, allSprites);
        if (((PinballCanvas) owner).drawLevel(9)) {
            return;
        }
        bottomBarWidth = 51;
        bottomBarHeight = 32;
        bottomBarSize = new FixedVector(Fixed.fromInt(bottomBarWidth),
                Fixed.fromInt(bottomBarHeight));
        // The bottom bar is 51 by 32, also held as a Fixed vector, with an offset of 100 upward.
        bottomBarOffset = new FixedVector(Fixed.fromInt(0), Fixed.fromInt(-100));
        betButton = owner.createDefaultSprite(8);
        betButton.setX(GameTables.BET_BUTTON_POS[0]);
        betButton.setY(GameTables.BET_BUTTON_POS[1]);
        betButton.setIndex(6);
        spinButton = owner.createDefaultSprite(9);
        spinButton.setX(GameTables.SPIN_BUTTON_POS[0]);
        spinButton.setY(GameTables.SPIN_BUTTON_POS[1]);
        spinButton.setIndex(6);
        spinCounter = owner.createSprite(10, 16);
        spinCounter.setX(GameTables.COUNTER_POS[0]);
        spinCounter.setY(GameTables.COUNTER_POS[1]);
        // Seeds the last-seen positions, so handleTick changes a lamp frame only after its flipper
        // has moved.
        leftReelValue = leftFlipper.getPosition();
        rightReelValue = rightFlipper.getPosition();
        tilted = false;
        lampTimer = -1;
        spinsLeft = 3;
        // Reuses the two images that loadSprites loaded, so allSprites and sprites draw from the
        // same images. The casts require allSprites[0] and allSprites[59] to keep these types.
        Image clipImage = ((BoundedSprite) allSprites[0]).image;
        Image stripImage = ((ImageSprite) allSprites[59]).image;
        // 59 clipped sprites from SPRITE_RECTS plus 10 strip sprites, 69 in all. The same layout
        // as allSprites but drawn in layer 6.
        sprites = new GridCell[69];
        for (int index = 0; index < 59; index++) {
            sprites[index] = owner.createImageSprite(clipImage,
                    GameTables.SPRITE_RECTS[index][0], GameTables.SPRITE_RECTS[index][1],
                    GameTables.SPRITE_RECTS[index][2],
                    GameTables.SPRITE_RECTS[index][3]);
            sprites[index].activate();
            sprites[index].setIndex(6);
        }
        int index = 0;
        int slot = 59;
        while (index < 10) {
            sprites[slot] = ((PinballCanvas) owner).createImageSprite(
                    stripImage, 27);
            sprites[slot].activate();
            // Strip sprite n gets priority n. Its y is shifted by the gap between LEVEL_TABLE row
            // n and row 2, so the sprite for row 2 is not moved.
            sprites[slot].setPriority(index);
            sprites[slot].setX(GameTables.SCORE_TABLE[index][0]);
            sprites[slot].setY(GameTables.SCORE_TABLE[index][1]
                    - (GameTables.LEVEL_TABLE[index][1] - GameTables.LEVEL_TABLE[2][1]));
            index++;
            slot++;
        }
        // waveState receives the layer-6 copies, so the slide-out after a lost ball works on those
        // sprites and not on allSprites.
        waveState = new WaveScreen.WaveState(sprites);
        stateTimer = -1;
        messageTimer = -1;
        exitTimer = -1;
        cursorPosition = 0;
        cursorMin = 0;
        pendingTimer0 = -1;
        pendingTimer1 = -1;
        pendingTimer2 = -1;
        activeStateIndex = 0;
        score = 0;
        creditLevel = 1;
        betMultiplier = 1;
        // Starting jackpot, the same value resetRound restores.
        jackpot = 100000;
        // -1 makes the first endBonus raise it to 0, which awards no extra ball.
        pendingWin = -1;
        autoSpinTimer = 0;
        leftReelTimer = -1;
        rightReelTimer = -1;
        jackpotTimer = -1;
        balls = 0;
        jackpotAccumulator = 0;
        jackpotStep = 0;
        reelSpinPosition = -1;
        // Passing false hides the ball sprite, so isBallShown is false until showBall
        // sets it.
        setBallShown(false);
        // Ball save starts on with a timer of 0, so it covers the first 10000 ms of launched play.
        autoSpin = true;
        stopRequested = false;
        cameraMoving = false;
        gameConfig = ((PinballCanvas) owner).whiteFont;
        // Placed at x 173; updateScoreLabel moves it left by the text width.
        scoreLabel = new MapLabel(owner, ((PinballCanvas) owner).numberFont, 173,
                4, "0");
        ballsLabel = new MapLabel(owner, ((PinballCanvas) owner).numberFont, 169,
                60, "0");
        // The message line sits a little higher for some languages
        int labelY;
        switch (StringTable.currentLanguage) {
            case 2:
            case 3:
                labelY = 185;
                break;
            default:
                labelY = 189;
                break;
        }
        messageLabel = new MapLabel(owner, ((PinballCanvas) owner).redFont, 10,
                labelY, "Message Text");
        // Priority 10 for the message label.
        messageLabel.setPriority(10);
        // The reel lamp order is a 3x3 reordering of allSprites 50..58. Lamp i stands for bonus
        // stage i + 2, and startNextMode moves the cursor within groups of three starting at 0, 3
        // or 6.
        reelLamps = new GridCell[9];
        reelLamps[0] = allSprites[52];
        reelLamps[1] = allSprites[55];
        reelLamps[2] = allSprites[58];
        reelLamps[3] = allSprites[51];
        reelLamps[4] = allSprites[54];
        reelLamps[5] = allSprites[57];
        reelLamps[6] = allSprites[50];
        reelLamps[7] = allSprites[53];
        reelLamps[8] = allSprites[56];
        // Creates the stages and then starts or resumes play from the saved settings.
        setRoundState(false, ((PinballCanvas) owner).settings);
    }

    /**
     * Creates one instance of each of the twelve stages in index order, and that order must match
     * the STATE_ constants. It then picks one of three starts from the save: resume the game, show
     * the saved score with no game running, or begin a fresh game. activeStates starts empty, so
     * no stage counts as done until the resume path or endBonus swaps stages out.
     */
    void setRoundState(boolean flag, SaveData save) {
        activeStates = new CoreBase[12];
        stateInstances = new CoreBase[12];
        int index = 0;
        stateInstances[index++] = new WaveScreen(this);
        stateInstances[index++] = new CycleStage(this);
        stateInstances[index++] = new TimerScreen(this);
        stateInstances[index++] = new AnimatedBonusScreen(this);
        stateInstances[index++] = new BonusLevelScreen(this);
        stateInstances[index++] = new LevelStage(this);
        stateInstances[index++] = new TimerStage(this);
        stateInstances[index++] = new BonusStage2(this);
        stateInstances[index++] = new TripleBonusScreen(this);
        stateInstances[index++] = new CounterStage(this);
        stateInstances[index++] = new BonusStage(this);
        stateInstances[index++] = new MenuStage(this);
        // Type 112 is not below 76, so showMessage uses string 112 directly.
        queueMessageTimed(112, 2000);
        // A saved balls count of -1 has all low four bits set (-1 & 0xf is 15). This marks a
        // save with a score but no game in progress, which takes the second branch.
        if (save.resumable && (save.balls & 0xf) != 15) {
            // Continue the saved game
            restoreState(save);
            // Message 4 with the hold duration stays up until the release of key 0 dismisses it.
            queueMessageTimed(4, -2);
        } else if (save.resumable) {
            // Score only: balls stays 0, so key 0 cannot serve a ball, and the urgent messages 1
            // and 5 keep rotating.
            score = save.score;
            balls = 0;
            updateScoreLabel();
            ballsLabel.setText("0");
            if (extendedMode) {
                queueMessageAppend(6, 2000, true);
            }
            queueMessageAppend(1, 2000, true);
            queueMessageAppend(5, 2000, true);
        } else {
            // No usable save: start a fresh game with 3 balls, or 1 in extended mode.
            if (extendedMode) {
                balls = 1;
            } else {
                balls = 3;
            }
            ballsLabel.setGroupedValue(balls, false);
            // addScore(0) adds nothing, but it runs the extra-ball check (none at score 0) and
            // redraws the score label.
            serveBall();
            addScore(0);
            if (extendedMode) {
                queueMessageAppend(6, 2000, true);
                queueMessageAppend(4, 2000, true);
            } else {
                queueMessageTimed(4, -2);
            }
            playSound(17, 1);
        }
        ((PinballCanvas) owner).playMusic(101);
        if (((PinballCanvas) owner).drawLevel(10)) {
            return;
        }
    }

    // Handle key press events from the input subsystem
    void handleKey(int key) {
        // While the inherited active flag is set, key events are dropped. handleTick clears that
        // flag at the start of every tick.
        if (active) {
            return;
        }
        // The active stage sees the key through dispatchMode before this screen applies its own
        // meaning to it.
        if (stateTimer == -1 && !tilted) {
            stateInstances[activeStateIndex].dispatchMode(key);
            // The numbers are MIDP key codes (KEY_NUM0 is 48, KEY_STAR is 42, KEY_POUND is 35).
            // Pressing a reel key starts its hold timer, which handleKeyRelease clears on release.
            switch (key) {
                case 5:
                case 6:
                    // Keys 5 and 6 save with mode 0, so the game stays resumable, and then ask for
                    // stage 4.
                    saveState(0);
                    owner.setRequestedStage(4);
                    break;
                case 35:
                case 54:
                case 57:
                    if (stateTimer == -1) {
                        rightReelTimer = 0;
                    }
                    rightFlipper.startMoving();
                    break;
                case 42:
                case 52:
                case 55:
                    if (stateTimer == -1) {
                        leftReelTimer = 0;
                    }
                    leftFlipper.startMoving();
                    break;
                case 48:
                    // Key 0 while not spinning and with balls left starts a new play. Otherwise
                    // it begins the reel stop sequence and shows counter frame 1.
                    if (!reelsStopped) {
                        if (!isBallShown() && balls != 0) {
                            serveBall();
                            clearMessages();
                            queueMessageTimed(4, -2);
                            break;
                        }
                        reelsStopping = true;
                        spinCounter.setPriority(1);
                    }
                    break;
                case 49:
                    // Ignored before the launch while the ball's y is above 10.
                    if (!gameState.ballLaunched && ball.getStartY() > Fixed.toFixed(10)) {
                        break;
                    }
                    // The nudge kick is applied only in free play: x +5.4 for key 1 and -5.4 for
                    // key 3, y -20.3 in both cases.
                    if (!isBallHeld() && !isOnRamp()) {
                        ball.addDeltaX(Fixed.fromThousandths(5400));
                        ball.addDeltaY(Fixed.fromThousandths(-20300));
                    }
                    // Only the first press of a hold opens a nudge window, because exitTimer stays
                    // at 0 or above until the key is released.
                    if (exitTimer == -1 && isBallShown()) {
                        exitTimer = 0;
                        if (pendingTimer0 == -1) {
                            pendingTimer0 = 0;
                        } else if (pendingTimer1 == -1) {
                            pendingTimer1 = 0;
                        } else if (pendingTimer2 == -1) {
                            pendingTimer2 = 0;
                        } else {
                            tilted = true;
                        }
                    }
                    break;
                case 51:
                    // Same as key 1, with the x kick mirrored.
                    if (!gameState.ballLaunched && ball.getStartY() > Fixed.toFixed(10)) {
                        break;
                    }
                    if (!isBallHeld() && !isOnRamp()) {
                        ball.addDeltaX(Fixed.fromThousandths(-5400));
                        ball.addDeltaY(Fixed.fromThousandths(-20300));
                    }
                    if (exitTimer == -1 && isBallShown()) {
                        exitTimer = 0;
                        if (pendingTimer0 == -1) {
                            pendingTimer0 = 0;
                        } else if (pendingTimer1 == -1) {
                            pendingTimer1 = 0;
                        } else if (pendingTimer2 == -1) {
                            pendingTimer2 = 0;
                        } else {
                            tilted = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            return;
        }
        // Without a play state, only keys 5 and 6 do anything: they save (unless the midlet is
        // paused) and request stage 4.
        if (key != 5 && key != 6) {
            return;
        }
        if (!((PinballCanvas) owner).midlet.paused) {
            saveState(0);
        }
        owner.setRequestedStage(4);
    }

    // Handle key release events from the input subsystem
    void handleKeyRelease(int key) {
        if (active) {
            return;
        }
        if (tilted) {
            return;
        }
        switch (key) {
            case 35:
            case 54:
            case 57:
                // Clearing a hold timer also takes that side out of the 4000 ms idle check in
                // handleTick.
                rightReelTimer = -1;
                rightFlipper.stopMoving();
                break;
            case 42:
            case 52:
            case 55:
                leftReelTimer = -1;
                leftFlipper.stopMoving();
                break;
            case 48:
                // Releasing key 0 stops the launch count, so the next tick launches using
                // reelSpinPosition. If any entry of type 4 is queued, the head entry is then
                // dismissed, first requeued at the tail if urgent. The label is hidden only when
                // that type 4 entry is itself the head.
                if (!reelsStopped && stateTimer == -1) {
                    reelsStopping = false;
                    int found = -1;
                    for (int index = 0; index < messageCount; index++) {
                        if (messageQueue[index].type == 4) {
                            found = index;
                        }
                    }
                    if (found != -1) {
                        if (found == 0) {
                            messageLabel.setActive(false);
                        }
                        if (messageQueue[0].urgent) {
                            requeueMessage();
                        }
                        dismissMessage();
                    }
                }
                break;
            case 49:
            case 51:
                // Releasing either nudge key stops the 350 ms hold count but leaves any open
                // window running.
                exitTimer = -1;
                break;
            default:
                break;
        }
    }

    /**
     * Serves a fresh ball and sets both flags. handleTick then counts the spin counter up to its
     * last frame and launches at full strength without any key.
     */
    void relaunchBall() {
        serveBall();
        reelsStopped = true;
        reelsStopping = true;
    }

    /**
     * Shows the ball at the start point with an x velocity of 14. It always returns false, so
     * showMessage moves past the serve command to the next entry. With ball save on, the auto-spin
     * lamp is put into the state that startBallSave also uses.
     */
    boolean serveBall() {
        playSound(0, 3);
        showBall();
        ball.reset();
        ball.setPosition(new FixedVector(GameTables.START_X.value,
                GameTables.START_Y.value));
        ball.setDeltaPoint(new FixedVector(Fixed.toFixed(14), 0));
        if (autoSpin) {
            allSprites[6].deactivate();
        }
        return false;
    }

    /**
     * Per-frame update, run in this order: state timer, slide-out, lamp chase, messages, auto
     * spin, nudge windows, nudge hold and tilt, hold timers, launch, ball motion, flipper lamps,
     * and finally the active stage's tick.
     */
    void handleTick(long now) {
        active = false;
        // While the midlet is paused, key 5 is dispatched through the owner and nothing else runs
        // this tick.
        if (((PinballCanvas) owner).midlet.paused) {
            owner.dispatchKeyPress(5);
            return;
        }
        if (lastTime == 0L) {
            lastTime = now;
        }
        // Elapsed time, clamped to 60 ms per tick
        int delta = (int) (now - lastTime);
        // Example: a 100 ms gap gives a step of 60, and a 16 ms gap gives 16.
        int step;
        if (delta >= 60) {
            step = 60;
        } else {
            step = delta;
        }
        lastTime = now;
        if (stateTimer != -1) {
            stateTimer += step;
            if (stateTimer > 2500) {
                stateTimer = -1;
            }
        }
        if (flashing && balls != 0) {
            // The slide-out takes one step a tick until it ends; with no balls left it is dropped.
            flashing = !WaveScreen.slideOut(waveState);
        } else {
            flashing = false;
        }
        if (lampTimer != -1) {
            // The music request and state 5 are sent once per lamp run. musicEnabled is set back
            // to true in startNextMode.
            if (lampTimer != 0 && musicEnabled) {
                ((PinballCanvas) owner).playMusic(102);
                playSound(5, 1);
                musicEnabled = false;
            }
            // Detects a flip of bit 7, that is, crossing a multiple of 128 ms. A step never
            // exceeds 60, so at most one flip happens per tick. Example: 120 to 180 crosses 128
            // and moves the chase once.
            boolean before = (lampTimer & 0x80) == 128;
            lampTimer += step;
            boolean after = (lampTimer & 0x80) == 128;
            if (before != after) {
                // A cursor of 9 or more (11 for stage 11) blinks all nine lamps together.
                // Otherwise the lit lamp walks through its group of three and wraps; with
                // cursorMin 3 it goes 3, 4, 5, 3.
                if (cursorPosition >= 9) {
                    for (int index = 0; index < 9; index++) {
                        reelLamps[index].setActive(after);
                    }
                } else {
                    reelLamps[cursorPosition].setActive(false);
                    cursorPosition++;
                    if (cursorPosition > cursorMin + 2) {
                        cursorPosition = cursorMin;
                    }
                    reelLamps[cursorPosition].setActive(true);
                }
            }
        }
        // A held entry (duration -2) neither counts nor expires. Any other entry is replaced once
        // its timer exceeds the duration: at 2000 ms it goes when the timer reaches 2001 or more.
        if (messageCount > 0 && messageTimer != -1) {
            if (messageTimer > messageQueue[0].duration
                    && messageQueue[0].duration != -2) {
                messageLabel.setActive(false);
                if (messageQueue[0].urgent) {
                    requeueMessage();
                }
                dismissMessage();
                // showMessage returns true only when a save-and-exit command ran, and the rest of
                // the tick is skipped then.
                if (showMessage()) {
                    return;
                }
            } else if (messageQueue[0].duration != -2) {
                messageTimer += step;
            }
        }
        // A timer of -1 (endless) never counts. After 10000 ms of launched play, auto spin ends and
        // its lamp turns off.
        if (autoSpin && autoSpinTimer != -1 && gameState.ballLaunched) {
            autoSpinTimer += step;
            if (autoSpinTimer > 10000) {
                autoSpin = false;
                allSprites[6].setActive(false);
            }
        }
        // Windows age together; window 1 counts only while window 0 does, and window 2 only while
        // window 1 does, matching the order handleKey fills them. Example: when window 0 passes
        // 3000 and window 1 holds 1200, window 0 becomes 1200.
        if (pendingTimer0 != -1) {
            pendingTimer0 += step;
            if (pendingTimer1 != -1) {
                pendingTimer1 += step;
                if (pendingTimer2 != -1) {
                    pendingTimer2 += step;
                }
            }
            if (pendingTimer0 > 3000) {
                if (pendingTimer1 == -1) {
                    pendingTimer0 = -1;
                } else {
                    pendingTimer0 = pendingTimer1;
                    pendingTimer1 = pendingTimer2;
                    pendingTimer2 = -1;
                }
            }
        }
        if (exitTimer != -1) {
            // Holding key 1 or 3 for more than 350 ms of launched play ends the round. Message 21
            // is queued only on the first tick of the hold.
            if (exitTimer > 350 && gameState.ballLaunched) {
                tilted = true;
            } else if (gameState.ballLaunched) {
                if (exitTimer == 0) {
                    queueMessageCode(21);
                }
                exitTimer += step;
            } else {
                exitTimer = -1;
            }
            // Tilt handling runs on the tick the flag is set. It clears the hold and every nudge
            // window, throws a held ball out of the saucer, tears down the stage, silences the
            // launch, and stops both flippers. tilted then stays true until handleDrain clears it.
            if (tilted) {
                exitTimer = -1;
                queueMessageCode(0);
                pendingTimer2 = -1;
                pendingTimer1 = -1;
                pendingTimer0 = -1;
                if (ballHeld) {
                    releaseBall();
                    ball.setPosition(MemoryOffsets.SAUCER_X, MemoryOffsets.SAUCER_Y);
                    // nextInt can be negative, so roll % 2 is 0, 1 or -1 and roll % 4 lies in
                    // -3..3. The x velocity is -35 for even rolls and -50 otherwise, and the y
                    // velocity falls between -33 and -27.
                    int roll = random.nextInt();
                    setBallVelocityX(roll % 2 == 0 ? Fixed.fromThousandths(-35000) : Fixed
                            .fromThousandths(-50000));
                    setBallVelocityY(Fixed.toFixed(-30 - roll % 4));
                } else if (!gameState.ballLaunched) {
                    // An unlaunched ball gets an automatic launch, so it still reaches the table
                    // and can drain.
                    reelsStopped = true;
                    reelsStopping = true;
                }
                stateInstances[activeStateIndex].teardownStage(1);
                stateInstances[activeStateIndex].teardownStage(0);
                playSound(7, 1);
                reelsStopping = false;
                // Setting 640 with reelsStopping off makes the next tick's launch branch run at
                // once with the full -160 kick if the ball has not launched.
                reelSpinPosition = 640;
                allSprites[6].setActive(false);
                leftReelTimer = -1;
                rightReelTimer = -1;
                leftFlipper.stopMoving();
                rightFlipper.stopMoving();
            }
        }
        // Hold timers only run while a key holds them; -1 means that side is idle.
        if (leftReelTimer != -1) {
            leftReelTimer += step;
        }
        if (rightReelTimer != -1) {
            rightReelTimer += step;
        }
        // Holding either reel key longer than 4000 ms shows the jackpot and balls, then restarts
        // both hold timers.
        if (leftReelTimer > 4000 || rightReelTimer > 4000) {
            stateInstances[activeStateIndex].onIdle();
            queueText(new StringBuffer(String.valueOf(StringTable.getString(103)))
                    .append(" ").append(MapLabel.formatNumber(jackpot))
                    .toString());
            queueText(new StringBuffer(String.valueOf(StringTable.getString(104)))
                    .append(" ").append(MapLabel.formatNumber(balls)).toString());
            leftReelTimer = -1;
            rightReelTimer = -1;
        }
        // reelSpinPosition can start at -1, whose bit 7 is set, so the first counting tick already
        // bumps the counter one frame. An automatic launch stops counting once the counter reaches
        // its last frame and fixes the strength at 640.
        if (reelsStopping) {
            int before = (reelSpinPosition & 0x80) != 128 ? 0 : 1;
            reelSpinPosition += step;
            if (before != ((reelSpinPosition & 0x80) != 128 ? 0 : 1)
                    && spinCounter.getOrder() < spinCounter.getLayer() - 1) {
                spinCounter.bump();
            }
            if (reelsStopped
                    && spinCounter.getOrder() >= spinCounter.getLayer() - 1) {
                reelSpinPosition = 640;
                reelsStopping = false;
            }
        } else if (reelSpinPosition != -1) {
            if (!gameState.ballLaunched || reelsStopped) {
                if (reelSpinPosition < 325) {
                    ball.addDeltaY(Fixed
                            .toFixed(reelSpinPosition * -83 / 640));
                } else if (reelSpinPosition < 575) {
                    if (reelSpinPosition < 375) {
                        ball.addDeltaY(Fixed.toFixed(-83));
                    } else if (reelSpinPosition < 425) {
                        ball.addDeltaY(Fixed.toFixed(-84));
                    } else if (reelSpinPosition < 475) {
                        ball.addDeltaY(Fixed.toFixed(-85));
                    } else if (reelSpinPosition < 525) {
                        ball.addDeltaY(Fixed.toFixed(-86));
                    } else {
                        ball.addDeltaY(Fixed.toFixed(-87));
                    }
                } else if (reelSpinPosition < 640) {
                    ball.addDeltaY(Fixed.toFixed(reelSpinPosition * -160 / 640));
                } else {
                    ball.addDeltaY(Fixed.toFixed(-160));
                }
                if (!tilted) {
                    playSound(1, 1);
                }
                reelsStopped = false;
            }
            // Counter frame 0 is restored and the position cleared in every case, so this branch
            // runs only once per release.
            spinCounter.setPriority(0);
            reelSpinPosition = -1;
        }
        if (isBallShown()) {
            if (!isOnRamp() && !ballHeld) {
                // Free play: the ball moves on the stage's table. handleDrain may end the round and
                // return early.
                ball.move(stateInstances[activeStateIndex], step);
                // Sets lastTime to now again after the move; it already holds now.
                lastTime = now;
                if (handleDrain()) {
                    return;
                }
                if (cameraMoving) {
                    cameraMoving = false;
                    ball.setPosition(cameraTarget);
                    ball.setDeltaPoint(cameraOriginAlt);
                }
            } else {
                leftFlipper.update(Fixed.fromThousandths(step), ball, false);
                rightFlipper.update(Fixed.fromThousandths(step), ball, false);
                if (!ballHeld) {
                    // Each time the gathered time reaches the step, the ball jumps to the next of
                    // 23 bonusPath points, given in thousandths. The step then loses a fifteenth,
                    // rounded down: 33, 31, 29, 28, and so on, until at 14 the reduction is 0 and
                    // the step stays there.
                    if (jackpotAccumulator >= jackpotStep) {
                        if (jackpotTimer > -1 && jackpotTimer < 23) {
                            ball.setPosition(Fixed
                                    .fromThousandths(Tables.bonusPath[jackpotTimer][0]), Fixed
                                    .fromThousandths(Tables.bonusPath[jackpotTimer][1]));
                            jackpotTimer++;
                        }
                        jackpotStep -= jackpotStep / 15;
                        jackpotAccumulator = 0;
                        // After the 23rd point, control returns to free play: the delta is reset,
                        // jackpotTimer goes back to -1 and index 5 is set.
                        if (jackpotTimer >= 23) {
                            ball.setDeltaPoint(cameraOriginAlt);
                            jackpotTimer = -1;
                            ball.sprite.setIndex(5);
                        }
                    }
                    // While the ball is held, nothing accumulates, so the ramp ride pauses.
                    jackpotAccumulator += step;
                }
            }
        } else {
            leftFlipper.update(Fixed.fromThousandths(step), ball, false);
            rightFlipper.update(Fixed.fromThousandths(step), ball, false);
        }
        // Frame = floor(span * pos + base + seed), clamped to 0..4; setPriority is called only
        // when the frame changes.
        int leftPos = leftFlipper.getPosition();
        int rightPos = rightFlipper.getPosition();
        if (leftPos != leftReelValue) {
            int lampIndex = CollisionMath.max(CollisionMath.min(
                    Fixed.floorInt(Fixed.multiply(LEFT_LAMP_SPAN.value,
                            leftPos)
                            + LEFT_LAMP_BASE.value + seed), 4), 0);
            if (leftLamp.getOrder() != lampIndex) {
                leftLamp.setPriority(lampIndex);
            }
            leftReelValue = leftPos;
        }
        if (rightPos != rightReelValue) {
            int lampIndex = CollisionMath.max(CollisionMath.min(
                    Fixed.floorInt(Fixed.multiply(RIGHT_LAMP_SPAN.value,
                            rightPos)
                            + RIGHT_LAMP_BASE.value + seed), 4), 0);
            if (rightLamp.getOrder() != lampIndex) {
                rightLamp.setPriority(lampIndex);
            }
            rightReelValue = rightPos;
        }
        // A ball sprite y above 250 asks handleDrain to end the ball on the next free-play tick.
        if (ball.sprite.getY() > 250) {
            drainBall();
        }
        // The stage ticks last, after the ball has moved and the lamps have been updated.
        stateInstances[activeStateIndex].tick(step);
    }

    int getCurrentState() {
        return activeStateIndex;
    }

    /**
     * Returns the swap array, in which a non-null slot marks a stage that swapState moved out as
     * done.
     */
    CoreBase[] getStates() {
        return activeStates;
    }

    boolean isTilted() {
        return tilted;
    }

    /**
     * Only sets the flag; handleDrain ends the ball on the next free-play tick.
     */
    void drainBall() {
        stopRequested = true;
    }

    /**
     * Stops the ball now and has the next free-play tick place it at cameraTarget.
     */
    void releaseLock() {
        cameraMoving = true;
        ball.setDeltaPoint(cameraOriginAlt);
    }

    void openGate() {
    }

    void startBallSave(boolean flag) {
        autoSpin = true;
        // A true flag makes auto spin endless: a timer of -1 never counts and handleDrain keeps
        // spinsLeft at 3.
        autoSpinTimer = flag ? -1 : 0;
        // The lamp goes into the same state serveBall uses while ball save is on, and message 16
        // takes the head of the queue.
        allSprites[6].deactivate();
        queueMessageCode(16);
    }

    /**
     * Also reached from handleDrain after the last timed save is used.
     */
    void endBallSave() {
        autoSpin = false;
        allSprites[6].setActive(false);
    }

    /**
     * Returns true only when the last ball is gone and the game-over command was queued. The
     * caller must then stop ticking.
     */
    boolean handleDrain() {
        if (stopRequested) {
            stopRequested = false;
            // Any queued messages, and any commands still waiting, are discarded before the drain
            // messages are queued.
            clearMessages();
            // With auto spin still on, a lost ball is returned without losing one. A timed
            // auto spin uses up one of its three spins.
            if (autoSpin && !tilted) {
                playSound(3, 1);
                if (autoSpinTimer != -1) {
                    spinsLeft--;
                } else {
                    spinsLeft = 3;
                }
                // The relaunch takes the automatic-launch path and does not wait for key 0.
                relaunchBall();
                queueMessageCode(2);
                // After three timed saves spinsLeft reaches 0 and ball save ends. The tail of this
                // method then leaves autoSpin false and autoSpinTimer at 10000.
                if (spinsLeft == 0) {
                    endBallSave();
                }
            } else {
                inputState.push(26);
                flashing = true;
                // The slide-out starts here; handleTick runs it while flashing is true and balls
                // is not 0.
                waveState.level = 254;
                spinsLeft = 3;
                gameState.ballLaunched = false;
                // Lose a ball, capped at 9 in case the stored value was higher.
                balls--;
                if (balls > 9) {
                    balls = 9;
                }
                ballsLabel.setValue(balls);
                if (balls != 0) {
                    queueText(new StringBuffer(String.valueOf(StringTable
                            .getString(104))).append(" ")
                            .append(MapLabel.formatNumber(balls)).toString());
                }
                if (!tilted) {
                    // End-of-ball bonuses: pendingWin * 50000 + 10000 (2 gives 110000) and
                    // rampCount * 5000 + 10000 (3 gives 25000). Both are multiplied by
                    // betMultiplier in addScore.
                    queueTextDefault(new StringBuffer(
                            String.valueOf(StringTable.getString(101)))
                            .append(" ")
                            .append(
                                    MapLabel.formatNumber(pendingWin * 50000
                                            + 10000)).toString());
                    addScore(pendingWin * 50000 + 10000);
                    pendingWin = 0;
                    queueTextDefault(new StringBuffer(
                            String.valueOf(StringTable.getString(102)))
                            .append(" ")
                            .append(
                                    MapLabel.formatNumber(gameState.rampCount
                                            * 5000 + 10000)).toString());
                    addScore(gameState.rampCount * 5000 + 10000);
                }
                tilted = false;
                // No balls left: queue message 1 and the game-over command, which runs resetRound
                // when it reaches the head.
                if (balls == 0) {
                    setBallShown(false);
                    queueMessageDefault(1);
                    queueState(202);
                    return true;
                }
                // Balls remain: the serve command 203 is appended so the ball comes back only
                // after the bonus texts have shown. The stage is reset, and message 4 then holds
                // until key 0 is released.
                setBallShown(false);
                queueState(203);
                playSound(2, 1);
                stateInstances[activeStateIndex].resetState();
                queueMessageTimed(4, -2);
            }
            // autoSpinTimer is reset on every drain: 0 while spins remain, 10000 once none are
            // left. After a real loss spinsLeft is 3, so the next ball starts with a full save.
            autoSpin = spinsLeft != 0;
            autoSpinTimer = autoSpin ? 0 : 10000;
        }
        return false;
    }

    final void updateScoreLabel() {
        scoreLabel.setValue(score);
        // Right-aligns the score so the text ends at x 173.
        scoreLabel.setX(173 - ((PinballCanvas) owner).numberFont
                .textWidth(scoreLabel.text));
    }

    /**
     * Resets the score and the extra-ball level. Balls are refilled only when no ball is on the
     * table, so a call during play keeps the current count.
     */
    void newGame() {
        score = 0;
        creditLevel = 1;
        updateScoreLabel();
        if (!isBallShown()) {
            if (extendedMode) {
                balls = 1;
            } else {
                balls = 3;
            }
            playSound(17, 1);
        }
        ballsLabel.setValue(balls);
        stateInstances[activeStateIndex].resetAll();
        clearMessages();
    }

    /**
     * Finishes the active stage. Usually it swaps that stage out as done and counts it in
     * pendingWin. From stage 11, every stage 2..10 is swapped back and has its flags reset, so the
     * set starts over. The lamps then show which stages are done, and control returns to stage 1.
     */
    void endBonus() {
        if (activeStateIndex != 0) {
            playSound(6);
            ((PinballCanvas) owner).playMusic(101);
        }
        if (activeStateIndex == 11) {
            for (int index = 2; index < 11; index++) {
                if (activeStates[index] != null) {
                    swapState(index);
                }
                stateInstances[index].resetFlags();
            }
        } else {
            swapState(activeStateIndex);
            pendingWin++;
        }
        // A done stage gets deactivate, the state restoreState also uses for done stages; every
        // other lamp is switched off.
        for (int index = 0; index < 9; index++) {
            if (activeStates[index + 2] != null) {
                reelLamps[index].deactivate();
            } else {
                reelLamps[index].setActive(false);
            }
        }
        activeStateIndex = 1;
        lampTimer = -1;
        // pendingWin starts at -1 and is raised per finished stage, so the first stage after a
        // reset gives no ball.
        if (pendingWin != 0) {
            // The extra ball uses message 26 instead of the usual 14; changeBalls puts it at the
            // head of the queue.
            changeBalls(1, 26);
        }
        stateInstances[activeStateIndex].onEnter();
    }

    /**
     * Drops every entry at once. Old messageTexts values stay in the array but are unreachable
     * with a count of 0.
     */
    void clearMessages() {
        messageLabel.setActive(false);
        messageCount = 0;
    }

    boolean isOnRamp() {
        return jackpotTimer > -1;
    }

    /**
     * Puts the ball on the ramp. With 16 ms already gathered against a 33 ms step, the first point
     * comes after 17 ms more. The sprite uses index 7 during the ride, and handleTick sets it back
     * to 5 at the end.
     */
    void startRamp() {
        jackpotTimer = 0;
        jackpotStep = 33;
        jackpotAccumulator = 16;
        ball.sprite.setIndex(7);
    }

    void holdBall() {
        ballHeld = true;
    }

    void releaseBall() {
        ballHeld = false;
    }

    boolean isBallHeld() {
        return ballHeld;
    }

    void setBallVelocity(FixedVector point) {
        ball.setDeltaPoint(point);
    }

    final void setBallVelocityX(int value) {
        ball.setDeltaX(value);
    }

    final void setBallVelocityY(int value) {
        ball.setDeltaY(value);
    }

    /**
     * This sprite state is the one test of whether a ball is in play, used by key 0, the nudges,
     * newGame and handleTick.
     */
    boolean isBallShown() {
        return ball.sprite.isLit();
    }

    void showBall() {
        ball.sprite.setActive(true);
    }

    void setBallShown(boolean flag) {
        ball.sprite.setActive(flag);
    }

    void playSound(int value) {
        playSound(value, 1);
    }

    void playSound(int sound, int count) {
        ((PinballCanvas) owner).playSound(sound, count);
    }

    void addScore(int value) {
        // count gathers the balls so addBalls runs once with the total.
        int count = 0;
        // When the score reaches 100,000,000 it wraps to 0. The overflow flag makes resetRound
        // record 99,999,999 instead.
        score += value * betMultiplier;
        if (score >= 100000000) {
            score = 0;
            creditsOverflow = true;
            creditLevel++;
        }
        // One extra ball for every 5 000 000 points
        while (score >= creditLevel * 5000000) {
            count++;
            creditLevel++;
        }
        if (count != 0) {
            addBalls(count);
        }
        updateScoreLabel();
    }

    /**
     * Scores the jackpot through addScore, so it is multiplied by betMultiplier. The message shows
     * the unmultiplied amount, and the jackpot then empties until addJackpot refills it.
     */
    void awardJackpot() {
        addScore(jackpot);
        queueText(new StringBuffer("JACKPOT! ").append(
                MapLabel.formatNumber(jackpot)).toString());
        jackpot = 0;
    }

    void addJackpot(int value) {
        jackpot += value;
    }

    void addBall() {
        changeBalls(1, 14);
    }

    void addBalls(int value) {
        changeBalls(value, 14);
    }

    void changeBalls(int delta, int message) {
        // In extended mode, balls never change. Only the extra-ball message pair is shown.
        if (!extendedMode) {
            balls += delta;
            balls = CollisionMath.min(balls, 9);
            ballsLabel.setValue(balls);
            // -2 suppresses the message. Balls are capped at 9.
            if (message != -2) {
                queueMessageCode(message);
            }
        } else if (message == 14) {
            queueMessageCode(14);
            queueMessageDefault(15);
        }
    }

    /**
     * Goes to the head through queueMessageEntry, so it is shown at once with the default 2000 ms.
     */
    void queueMessageCode(int type) {
        queueMessageEntry(type, 2000, false);
    }

    void queueMessageCodeAt(int type, int duration) {
        queueMessageEntry(type, duration, false);
    }

    // Puts a message at the head of the queue; a held urgent head is kept behind it
    void queueMessageEntry(int type, int duration, boolean urgent) {
        // Unless the head is an urgent held entry, the whole queue is thrown away first. With such
        // a head, every entry moves up one slot, and the held entry then sits second behind the
        // new one.
        if (messageCount > 0) {
            if (messageQueue[0].urgent && messageQueue[0].duration == -2) {
                for (int index = messageCount; index > 0; index--) {
                    messageQueue[index].type = messageQueue[index - 1].type;
                    messageQueue[index].duration = messageQueue[index - 1].duration;
                    messageQueue[index].urgent = messageQueue[index - 1].urgent;
                    messageTexts[index] = messageTexts[index - 1];
                }
            } else {
                messageCount = 0;
            }
        }
        messageCount++;
        messageQueue[0].type = type;
        messageQueue[0].duration = duration;
        messageQueue[0].urgent = urgent;
        messageTexts[0] = null;
        // Shown at once, replacing whatever the label held.
        showMessage();
    }

    /**
     * Every text variant goes through storeText, which appends. None of them moves ahead of
     * entries already queued.
     */
    void queueText(String text) {
        queueTextWithFlag(text, 2000, false);
    }

    void queueTextAt(String text, int duration) {
        queueTextWithFlag(text, duration, false);
    }

    void queueTextWithFlag(String text, int duration, boolean urgent) {
        storeText(text, duration, urgent);
    }

    void queueTextDefault(String text) {
        storeText(text, 2000, false);
    }

    void queueTextTimed(String text, int duration) {
        storeText(text, duration, false);
    }

    /**
     * The text is stored in the slot the append is about to use, so messageTexts[i] pairs with
     * messageQueue[i]. At 10 entries the text and the entry are both dropped.
     */
    void storeText(String text, int duration, boolean urgent) {
        if (messageCount >= 10) {
            return;
        }
        messageTexts[messageCount] = text;
        queueMessageAppend(77, duration, urgent);
    }

    /**
     * Appends at the tail, capped at 10. Only an entry landing in an empty queue is shown at once;
     * later ones wait until the head expires or is dismissed.
     */
    void queueMessageAppend(int type, int duration, boolean urgent) {
        if (messageCount >= 10) {
            return;
        }
        messageQueue[messageCount].type = type;
        messageQueue[messageCount].duration = duration;
        messageQueue[messageCount].urgent = urgent;
        messageCount++;
        if (messageCount == 1) {
            showMessage();
        }
    }

    void queueMessageDefault(int type) {
        queueMessageAppend(type, 2000, false);
    }

    void queueMessageTimed(int type, int duration) {
        queueMessageAppend(type, duration, false);
    }

    final GridCell[] lights() {
        return allSprites;
    }

    void setMultiplier(int value) {
        setMultiplier(value, false);
    }

    /**
     * Works only in stage 1, and never once 5 is reached. Exactly one of the three lamps is lit
     * for 2, 3 or 5, and none for any other value. announce picks message 18 for 2, 19 for 3 and
     * 20 for any other value.
     */
    void setMultiplier(int value, boolean announce) {
        if (activeStateIndex != 1) {
            return;
        }
        if (betMultiplier == 5) {
            return;
        }
        betMultiplier = value;
        allSprites[16].setActive(value == 5);
        allSprites[18].setActive(value == 3);
        allSprites[17].setActive(value == 2);
        if (announce) {
            queueMessageCode(value == 2 ? 18 : value == 3 ? 19 : 20);
        }
    }

    int getMultiplier() {
        return betMultiplier;
    }

    /**
     * Picks the next bonus stage among those not done. target is nextInt % 3, so it lies in -2..2.
     * A negative target, or one larger than the number of stages left, matches nothing, and the
     * first available stage is used instead. When none is left, stage 11 runs. The fallback checks
     * activeStateIndex == 1, so the caller is expected to be in stage 1.
     */
    void startNextMode() {
        int first = 0;
        int count = 0;
        int target = random.nextInt() % 3;
        for (int index = 2; index != 11; index++) {
            if (stateInstances[index] != null) {
                if (first == 0) {
                    first = index;
                }
                if (count == target) {
                    activeStateIndex = index;
                    break;
                }
                count++;
            }
        }
        if (activeStateIndex == 1) {
            if (first != 0) {
                activeStateIndex = first;
            } else {
                activeStateIndex = 11;
            }
        }
        stateInstances[activeStateIndex].onEnter();
        lampTimer = 0;
        // Lamps come in groups of three stages: 2 to 4 chase lamps 0 to 2, 5 to 7 chase lamps 3 to
        // 5, and 8 to 10 (and 11) use lamps 6 to 8.
        switch (activeStateIndex) {
            case 2:
            case 3:
            case 4:
                cursorMin = 0;
                break;
            case 5:
            case 6:
            case 7:
                cursorMin = 3;
                break;
            default:
                cursorMin = 6;
                break;
        }
        playSound(5, 1);
        ((PinballCanvas) owner).playMusic(102);
        musicEnabled = true;
        if (activeStateIndex != 11) {
            cursorPosition = cursorMin;
        } else {
            // A cursor of 11 makes handleTick blink all nine lamps together.
            cursorPosition = 11;
        }
    }

    /**
     * Commands are appended like messages, so one runs only after every earlier entry has been
     * shown or dismissed.
     */
    void queueState(int type) {
        queueMessageDefault(type);
    }

    boolean resetRound() {
        // resetRound runs on the game-over command. If the final score beat the fifth high
        // score, the save-and-exit command is queued.
        if (creditsOverflow) {
            score = 99999999;
        }
        creditsOverflow = false;
        // The high-score message and the save-and-exit command are appended behind whatever is
        // already queued.
        if (((PinballCanvas) owner).getFifthScore() < score) {
            playSound(15);
            queueMessageDefault(3);
            queueState(201);
        }
        lampTimer = -1;
        for (int index = 0; index < 9; index++) {
            reelLamps[index].setActive(false);
        }
        // A stateTimer of 0 blocks play keys for the next 2500 ms.
        stateTimer = 0;
        leftReelTimer = -1;
        rightReelTimer = -1;
        jackpot = 100000;
        betMultiplier = 1;
        pendingWin = -1;
        setBallShown(false);
        autoSpin = true;
        autoSpinTimer = 0;
        stopRequested = false;
        cameraMoving = false;
        ((PinballCanvas) owner).playMusic(103);
        // Urgent entries go back to the tail when they expire, so messages 1 and 5 keep
        // alternating until the queue is cleared.
        queueMessageAppend(1, 2000, true);
        queueMessageAppend(5, 2000, true);
        // Swaps back every done stage, including stage 0 if restoreState moved it out, then resets
        // each stage's flags.
        for (int index = 0; index < 12; index++) {
            if (activeStates[index] != null) {
                swapState(index);
            }
            stateInstances[index].resetFlags();
        }
        activeStateIndex = 0;
        stateInstances[activeStateIndex].onEnter();
        // Returning false lets showMessage continue with the next queued entry.
        return false;
    }

    /**
     * Shows the head entry, or runs it if it is a command. A command is consumed and the method
     * calls itself again, so a run of commands all executes in one call. It returns true only when
     * a command ended the screen.
     */
    boolean showMessage() {
        if (messageCount == 0) {
            return false;
        }
        if (messageQueue[0].type >= 201) {
            switch (messageQueue[0].type) {
                case 201:
                    if (saveAndExit()) {
                        return true;
                    }
                    break;
                case 202:
                    if (resetRound()) {
                        return true;
                    }
                    break;
                case 203:
                    if (serveBall()) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            dismissMessage();
            return showMessage();
        }
        // Message types below 76 map onto the string table, skipping entry 41
        int code = -1;
        // Examples: type 4 gives string 30, and type 20 gives 46 - 1 = 45. Types 76 to 111,
        // including 77, show messageTexts[0] instead.
        if (messageQueue[0].type < 76) {
            code = messageQueue[0].type + 26;
            if (code > 41) {
                code--;
            }
        } else if (messageQueue[0].type >= 112) {
            code = messageQueue[0].type;
        }
        String text;
        if (code != -1) {
            text = StringTable.getString(code);
        } else {
            text = messageTexts[0];
        }
        messageLabel.setText(text);
        // Centres the text on x 88; text 60 pixels wide starts at 58.
        messageLabel.setX(88 - ((PinballCanvas) owner).redFont
                .textWidth(text) / 2);
        messageLabel.deactivate();
        // Restarting the timer gives every new head its full duration.
        messageTimer = 0;
        return false;
    }

    /**
     * Removes the head by shifting every later entry down one slot. The old last slot keeps a copy
     * until the next append writes over it.
     */
    void dismissMessage() {
        if (messageCount == 0) {
            return;
        }
        for (int index = 1; index < messageCount; index++) {
            messageQueue[index - 1].type = messageQueue[index].type;
            messageQueue[index - 1].duration = messageQueue[index].duration;
            messageQueue[index - 1].urgent = messageQueue[index].urgent;
            messageTexts[index - 1] = messageTexts[index];
        }
        messageCount--;
    }

    /**
     * Copies the head to the tail, so it must run before dismissMessage removes slot 0. Together
     * they rotate an urgent entry to the back of the queue.
     */
    void requeueMessage() {
        messageQueue[messageCount].type = messageQueue[0].type;
        messageQueue[messageCount].duration = messageQueue[0].duration;
        messageQueue[messageCount].urgent = messageQueue[0].urgent;
        messageTexts[messageCount] = messageTexts[0];
        messageCount++;
        if (messageCount == 1) {
            showMessage();
        }
    }

    /**
     * Exchanges one slot between the two arrays; calling it twice restores the original state.
     */
    void swapState(int index) {
        CoreBase saved = activeStates[index];
        activeStates[index] = stateInstances[index];
        stateInstances[index] = saved;
    }

    /**
     * Builds allSprites from two images: 59 clipped views of the background laid out by
     * SPRITE_RECTS in layer 1, then 10 strip sprites from a second image. The constructor later
     * reads both images back from allSprites[0] and allSprites[59].
     */
    void loadSprites() {
        Image bgImage;
        Image sheet;
        try {
            bgImage = background;
            sheet = Image.createImage("/34.png");
        } catch (IOException ex) {
            // If the second image fails to load, both local images are nulled, including the
            // background already loaded.
            bgImage = null;
            sheet = null;
        }
        allSprites = new GridCell[69];
        for (int index = 0; index < 59; index++) {
            allSprites[index] = owner.createImageSprite(bgImage,
                    GameTables.SPRITE_RECTS[index][0], GameTables.SPRITE_RECTS[index][1],
                    GameTables.SPRITE_RECTS[index][2],
                    GameTables.SPRITE_RECTS[index][3]);
            allSprites[index].activate();
            allSprites[index].setIndex(1);
        }
        int index = 0;
        int slot = 59;
        while (index < 10) {
            allSprites[slot] = ((PinballCanvas) owner).createImageSprite(
                    sheet, 27);
            allSprites[slot].activate();
            allSprites[slot].setPriority(index);
            allSprites[slot].setX(GameTables.SCORE_TABLE[index][0]);
            allSprites[slot].setY(GameTables.SCORE_TABLE[index][1]
                    - (GameTables.LEVEL_TABLE[index][1] - GameTables.LEVEL_TABLE[2][1]));
            index++;
            slot++;
        }
    }

    /**
     * Saves in mode 1, which also requests stage 4, and returns true so showMessage and handleTick
     * stop for this tick.
     */
    final boolean saveAndExit() {
        saveState(1);
        return true;
    }

    final void saveState(int mode) {
        SaveData save = ((PinballCanvas) owner).settings;
        // A finished round counts its lost ball before saving.
        if (tilted) {
            // The live balls field itself is decremented here, not just the saved copy.
            balls--;
        }
        // A game is marked resumable only with a score. In modes 0 and 1 this applies even with no
        // balls left.
        save.resumable = (mode == 0 || mode == 1 || balls != 0)
                && score != 0;
        save.score = score;
        // Nothing in progress to record: balls -1 makes setRoundState skip restoreState next
        // time.
        if (activeStateIndex == 0 || balls == 0 && !gameState.ballLaunched) {
            save.balls = -1;
            if (mode == 0) {
                return;
            } else if (mode == 1) {
                ((PinballCanvas) owner).newHighScore = true;
                owner.setRequestedStage(4);
            }
            return;
        }
        // From here on the save describes a game in progress; restoreState reads these same fields
        // back.
        save.modeIndex = activeStateIndex;
        save.balls = balls;
        save.jackpot = jackpot;
        save.multiplier = betMultiplier;
        save.rampCount = gameState.rampCount;
        save.modesFinished = pendingWin;
        // Slot i is marked active when stage i + 2 is done, that is, when it sits in activeStates.
        for (int index = 0; index < 9; index++) {
            save.slots[index].active = activeStates[index + 2] != null;
        }
        if (activeStateIndex != 1 && activeStateIndex != 11) {
            // Only a bonus stage (2..10) writes its own slot, at index - 2; stage 11 keeps none.
            stateInstances[activeStateIndex].onRecord(save.slots[activeStateIndex - 2]);
        }
        ((CycleStage) stateInstances[1]).saveState(save);
        if (mode == 0) {
            return;
        } else if (mode == 1) {
            ((PinballCanvas) owner).newHighScore = true;
            // A save made through mode 1 is never resumable, even though the game data above was
            // written.
            save.resumable = false;
            ((PinballCanvas) owner).saveSettings();
            owner.setRequestedStage(4);
        }
    }

    final void restoreState(SaveData save) {
        // Fields must be read in the same order and meaning as saveState wrote them.
        activeStateIndex = save.modeIndex;
        balls = save.balls;
        // Caps the restored count at 9, the same limit that changeBalls and handleDrain keep.
        if (balls > 9) {
            balls = 9;
        }
        ballsLabel.setValue(balls);
        score = save.score;
        // Raises creditLevel past the score already held, so earlier 5,000,000 steps are not
        // awarded again.
        while (creditLevel * 5000000 < score) {
            // Example: a score of 12,000,000 raises creditLevel from 1 to 3, so the next extra
            // ball comes at 15,000,000.
            creditLevel++;
        }
        updateScoreLabel();
        jackpot = save.jackpot;
        betMultiplier = save.multiplier;
        allSprites[16].setActive(betMultiplier == 5);
        allSprites[18].setActive(betMultiplier == 3);
        allSprites[17].setActive(betMultiplier == 2);
        gameState.rampCount = save.rampCount;
        pendingWin = save.modesFinished;
        // Stage 0 is moved out, so resetRound later swaps it back with the other done stages.
        swapState(0);
        ((CycleStage) stateInstances[1]).restoreState(save);
        if (activeStateIndex != 1 && activeStateIndex != 11) {
            // Only a bonus stage has a slot, at activeStateIndex - 2, so stages 1 and 11 are
            // skipped.
            stateInstances[activeStateIndex].onRecordDone(save.slots[activeStateIndex - 2]);
        }
        for (int index = 2; index < 11; index++) {
            // A stage marked active in its slot is moved out and its lamp lit. This matches
            // endBonus.
            if (save.slots[index - 2].active) {
                swapState(index);
                reelLamps[index - 2].deactivate();
            }
        }
        // A save taken inside a bonus stage resumes the lamp chase with the same cursor groups as
        // startNextMode.
        if (activeStateIndex != 1) {
            lampTimer = 0;
            switch (activeStateIndex) {
                case 2:
                case 3:
                case 4:
                    cursorMin = 0;
                    break;
                case 5:
                case 6:
                case 7:
                    cursorMin = 3;
                    break;
                default:
                    cursorMin = 6;
                    break;
            }
            if (activeStateIndex != 11) {
                cursorPosition = cursorMin;
            } else {
                cursorPosition = 11;
            }
        }
        // The resumed ball starts unlaunched, with a fresh ball save timer, and is served at the
        // start point.
        gameState.ballLaunched = false;
        autoSpinTimer = 0;
        allSprites[6].deactivate();
        serveBall();
    }

    /**
     * One queue entry. type is a message code, or a command from 201 up. duration is in ms, or -2
     * to hold. An urgent entry goes back to the tail when it expires or is dismissed.
     */
    class QueuedMessage {
        int type;
        int duration;
        boolean urgent;
    }
}
