/*
 * Abstract base for the game canvas: it forwards key presses and releases to the current
 * StageSequencer and drives a throttled update loop. Each update() runs at most once per 25 ms of
 * the supplied time. When a stage has been requested, that update drops the controller, empties
 * the per-kind sprite cache, calls createStage() and onFrame(), and skips the tick. Otherwise it
 * ticks the controller and then the LightPatternPlayer. Subclasses supply the demo flag, sprite
 * creation and drawing, the time source and the per-frame hook.
 */
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas {
  static final int KEY_UP = 1;
  static final int KEY_DOWN = 2;
  static final int KEY_LEFT = 3;
  static final int KEY_RIGHT = 4;
  static final int KEY_SOFT_LEFT = 5;
  static final int KEY_SOFT_RIGHT = 6;
  static final int KEY_7 = 7;
  static final int KEY_SELECT = 8;
  static final int KEY_0 = 48;
  static final int KEY_1 = 49;
  static final int KEY_2 = 50;
  static final int KEY_3_DIGIT = 51;
  static final int KEY_4_DIGIT = 52;
  static final int KEY_5_DIGIT = 53;
  static final int KEY_6_DIGIT = 54;
  static final int KEY_7_DIGIT = 55;
  static final int KEY_8_DIGIT = 56;
  static final int KEY_9 = 57;
  static final int KEY_POUND = 35;
  static final int KEY_STAR = 42;
  static final int MODE_0 = 0;
  static final int MODE_1 = 1;
  static final int MODE_2 = 2;
  static final int MODE_3 = 3;
  static final int MODE_4 = 4;
  static final int MODE_5 = 5;
  boolean demoVersion = false;
  int pendingStage = 0;
  int requestedStage = 0;
  StageSequencer controller;
  boolean suspended = false;
  long lastUpdate = 0L;
  /**
   * Eleven sprite kinds, each with room for SPRITES_PER_TYPE entries; spriteCounts[k] is how many
   * leading slots of kind k are filled, and update() nulls only those.
   */
  GridCell[][] spriteCache = new GridCell[11][];
  int[] spriteCounts = new int[11];
  int pendingAction;
  LightPatternPlayer animator;
  static final int SPRITES_PER_TYPE = 100;

  abstract void readDemoFlag();
  abstract void createStage();
  abstract GridCell createSprite(int kind, int id);
  abstract GridCell createImageSprite(Image image, int x, int y, int width, int height);
  abstract void drawSprite(GridCell sprite);
  abstract void updateTime();
  abstract void onFrame();

  BaseCanvas() {
    for (int index = 0; index < 11; index++) {
      spriteCache[index] = new GridCell[SPRITES_PER_TYPE];
      spriteCounts[index] = 0;
    }
    // The animator receives this canvas and is ticked from update() after the controller.
    animator = new LightPatternPlayer(this);
  }

  /**
   * Only the demo flag is read here; stage creation waits for a nonzero setRequestedStage() and
   * the next update().
   */
  void startGame() {
    readDemoFlag();
  }

  void dispatchKeyPress(int key) {
    if (controller != null) {
      controller.handleKey(key);
    }
  }

  void dispatchKeyRelease(int key) {
    if (controller != null) {
      controller.handleKeyRelease(key);
    }
  }

  /**
   * Zero means no request; update() treats any nonzero value as a rebuild trigger and resets it to
   * zero afterwards.
   */
  void setRequestedStage(int stage) {
    requestedStage = stage;
  }

  void update(long time) {
    // While suspended, neither updateTime() nor the throttle timestamp advances.
    if (suspended) return;
    updateTime();
    // run at most once every 25 ms
    if (time - lastUpdate < 25L) return;
    // For example, with lastUpdate 1000, a call at 1020 returns early and one at 1025 proceeds and
    // stores 1025.
    lastUpdate = time;
    if (requestedStage != 0) {
      if (controller != null) {
        // pendingAction is set to -1 only when a previous controller existed.
        pendingAction = -1;
      }
      controller = null;
      for (int index = 0; index < 11; index++) {
        GridCell[] sprites = spriteCache[index];
        for (int slot = 0; slot < spriteCounts[index]; slot++) {
          sprites[slot] = null;
        }
        spriteCounts[index] = 0;
      }
      // The cache is emptied before createStage(), so the new stage starts with zero sprites of
      // every kind.
      createStage();
      pendingStage = requestedStage;
      requestedStage = 0;
      // A rebuild frame returns without handleTick, because the controller was just cleared.
      onFrame();
      return;
    }
    // The controller must be set before any update that has no stage request pending, since
    // handleTick is called without a null check.
    controller.handleTick(time);
    animator.tick(time);
  }

  GridCell createDefaultSprite(int index) {
    return createSprite(index, 0);
  }
}
