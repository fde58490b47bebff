/**
 * Plays a looping light show on the first 69 tiles from machine.lights(), one step per onFrame
 * call. onEnter starts with a blink in state 7, and a 3000-tick pause follows. An angular band
 * then sweeps from 30 to 150 degrees and back. Next, slideIn and slideOut grow and shrink a ring
 * around (88, 224), and a second blink leads through default back to state 0 with no pause. state,
 * counter and timer carry progress between frames, and waves holds the ring radius. Mode 48 ends
 * the show.
 */
class WaveScreen
  extends CoreBase
{
  static final int TILE_ROWS = 50;
  static final int SWEEP_SPEED = 20;
  static final int SWEEP_STEP = 4;
  static final int FADE_SPEED = 20;
  static final int WAVE_CENTER = 30;
  static final int BLINK_PERIOD = 5;
  static final int STATE_IDLE = 0;
  static final int STATE_RISE = 1;
  static final int STATE_HOLD = 2;
  static final int STATE_WAIT_OUT = 3;
  static final int STATE_WAIT_IN = 4;
  static final int STATE_BLINK = 5;


  static final int STATE_SETTLE = 6;
  static final int STATE_BLINK_END = 7;
  static final int STATE_DEFAULT = 8;
  static final int STATE_NONE = -1;
  static final int TIMEOUT = 3000;
  int state = 0;



  int counter;



  /**
   * -1 means no pause is running; any other value counts ticks, and onFrame does nothing else
   * until the count reaches 3000.
   */
  int timer = -1;

  static class WaveState
  {
    WaveState(GridCell[] cells)
    {
      tiles = cells;
    }

    int level = 0;
    GridCell[] tiles;
  }

  WaveState waves;
  GridCell[] tiles;

  WaveScreen(GameScreen game)
  {
    super(game);


    if (machine != null)
    {


      waves = new WaveState(machine.lights());
      tiles = machine.lights();
    }
    else
    {
      waves = null;
      tiles = null;
    }
  }

  void onEnter()
  {
    state = 7;
    counter = 0;
  }

  void onFrame(int ticks)
  {
    if (timer != -1)
    {
      timer += ticks;
      if (timer < 3000) {
        return;
      }
      timer = -1;
    }
    switch (state)
    {
      case 0:

        state += 1;
        counter = 30;
        break;
      case 1:
      case 2:
        if (state == 1) {
          counter += 4;
        } else {
          counter -= 4;
        }
        // Light the tiles inside the sweeping angular band
        int loLevel = Fixed.cosRad(Fixed.divide(Fixed.multiply(Fixed.toFixed(counter + 10), Fixed.TWO_PI), Fixed.toFixed(360)));
        loLevel = Fixed.multiply(loLevel, Fixed.abs(loLevel));
        int hiLevel = Fixed.cosRad(Fixed.divide(Fixed.multiply(Fixed.toFixed(counter - 10), Fixed.TWO_PI), Fixed.toFixed(360)));
        hiLevel = Fixed.multiply(hiLevel, Fixed.abs(hiLevel));
        for (int i = 0; i < 69; i++)
        {
          GridCell tile = tiles[i];
          int tx = tile.getX();
          tx += tile.width / 2;
          tx -= 88;
          int ty = tile.getY();
          ty += tile.height / 2;
          ty = 254 - ty;
          // Computes tx²/(tx² + ty²) with the sign of tx, which is the same signed squared cosine
          // for the tile's angle about (88, 254). A tile lights when its angle falls inside the
          // band.
          int tdiv = Fixed.multiply(Fixed.divide((tx << 16) * tx / (tx * tx + ty * ty), 65536), Fixed.toFixed(tx < 0 ? -1 : 1));
          if ((tdiv < loLevel) || (tdiv > hiLevel)) {
            tile.setActive(false);
          }
          if ((tdiv >= loLevel) && (tdiv <= hiLevel)) {
            tile.setActive(true);
          }
        }
        if (state == 1)
        {
          // The upward sweep reaches 150 after 30 steps of 4. The downward sweep ends at 30 and
          // zeroes the ring radius for slideIn.
          if (counter < 150) {
            break;
          }
          state += 1;
        }
        else
        {
          if (counter > 30) {
            break;
          }
          state += 1;
          waves.level = 0;
        }
        break;
      case 3:
        if (!slideIn(waves)) {
          break;
        }
        state += 1;
        break;
      case 4:
        if (!slideOut(waves)) {
          break;
        }
        counter = 0;
        state += 1;
        break;
      case 5:
        // Uses a 15-frame cycle: all tiles go dark at 0 and light at 6, giving 6 dark frames and 9
        // lit ones.
        if (counter % 15 == 0)
        {
          for (int i = 0; i < 69; i++)
          {
            tiles[i].setActive(false);
          }
        }
        else if (counter % 15 == 6)
        {
          for (int i = 0; i < 69; i++)
          {
            tiles[i].setActive(true);
          }
        }

        // counter runs from 0 to 60, so this blink lasts 61 frames before state 6, which reaches
        // default.
        if (counter++ < 60) {
          break;
        }
        state += 1;
        break;
      case 7:
        if (counter % 15 == 0)
        {
          for (int i = 0; i < 69; i++)
          {
            tiles[i].setActive(false);
          }
        }
        else if (counter % 15 == 6)
        {
          for (int i = 0; i < 69; i++)
          {
            tiles[i].setActive(true);
          }
        }

        if (counter++ < 75) {
          break;
        }
        // After 76 frames of blinking, the show returns to state 0 and starts the 3000-tick pause.
        state = 0;
        timer = 0;
        break;
      default:
        state = 0;
    }
  }

  // Grows a ring of width 30 around the bottom centre, lighting the tiles inside it
  static final boolean slideIn(WaveState waves)
  {
    waves.level += 5;
    int hiLevel = Fixed.toFixed(waves.level * waves.level);
    // A tile is lit when its squared distance from (88, 224) lies between (level − 30)² and
    // level². Below level 15 the inner bound is the larger one, e.g. level 5 gives 625 > 25, so
    // nothing lights.
    int loLevel = waves.level - 30;
    loLevel = Fixed.toFixed(loLevel * loLevel);
    for (int i = 0; i < 69; i++)
    {
      GridCell tile = waves.tiles[i];
      int tx = tile.getX();
      tx += tile.width / 2;
      tx -= 88;
      int ty = tile.getY();
      ty += tile.height / 2;
      ty = 224 - ty;
      int tdiv = tx * tx + ty * ty;
      tdiv = Fixed.toFixed(tdiv);
      if ((tdiv < loLevel) || (tdiv > hiLevel)) {
        tile.setActive(false);
      }
      if ((tdiv >= loLevel) && (tdiv <= hiLevel)) {
        tile.setActive(true);
      }
    }
    if (waves.level >= 254) {
      return true;
    }
    return false;
  }

  // Shrinks the ring back towards the bottom centre
  static final boolean slideOut(WaveState waves)
  {
    waves.level -= 5;
    int hiLevel = Fixed.toFixed(waves.level * waves.level);
    int loLevel = waves.level - 30;
    loLevel = Fixed.toFixed(loLevel) * (waves.level - 30);
    for (int i = 0; i < 69; i++)
    {
      GridCell tile = waves.tiles[i];
      int tx = tile.getX();
      tx += tile.width / 2;
      tx -= 88;
      int ty = tile.getY();
      ty += tile.height / 2;
      ty = 224 - ty;
      int tdiv = tx * tx + ty * ty;
      tdiv = Fixed.toFixed(tdiv);
      if ((tdiv < loLevel) || (tdiv > hiLevel)) {
        tile.setActive(false);
      }
      if ((tdiv >= loLevel) && (tdiv <= hiLevel)) {
        tile.setActive(true);
      }
    }
    // Starting from 255, this returns true on the 51st call, at level 0; slideIn reaches 255 in
    // the same 51 calls.
    if (waves.level <= 0) {
      return true;
    }
    return false;
  }

  void onModeChange(int mode)
  {
    switch (mode)
    {
      // Darkens all 69 tiles and hides sprite 6, then starts a new game before ending the bonus.
      // Other modes are ignored.
      case 48:

        for (int i = 0; i < 69; i++)
        {
          tiles[i].setActive(false);
        }
        machine.allSprites[6].hide();
        machine.newGame();
        machine.endBonus();
    }
  }

  void handleRecord(SaveData.SaveSlot entry) {}

  void handleRecordDone(SaveData.SaveSlot entry) {}

  void onInit() {}

  void onReset() {}
}
