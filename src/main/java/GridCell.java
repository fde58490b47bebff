/**
 * Abstract drawable cell that keeps its position, size, layer and priority, and registers itself
 * in the canvas's per-index sprite buckets. Subclasses supply draw and notifyChanged. Changes to
 * the active flag call notifyChanged, and so do priority changes while the cell is inactive. The
 * position setters grow the game canvas's dirty rectangle, whose viewWidth and viewHeight hold
 * right and bottom edges. The grid must be a PinballCanvas.
 */
public abstract class GridCell {
  protected int index;

  boolean active;
  protected BaseCanvas grid;

  private int priority;

  private int x, y;
  int width, height;
  int layer;

  GridCell(BaseCanvas g, int o, int x_, int y_) {
    grid = g;

    active = false;

    priority = 0;

    x = x_;
    y = y_;
    width = 0;
    height = 0;
    layer = 0;

    index = 0;
  }

  abstract void draw(int x_, int y_, int w_, int h_);

  void activate() {
    // notifyChanged fires only when the flag actually flips, so repeated calls notify once.
    if (!active) {
      notifyChanged();

    }

    active = true;
  }

  void deactivate() {
    if (active) {
      notifyChanged();

    }

    active = false;
  }

  int getPriority() {
    return priority;
  }

  int getLayer() {
    return layer;
  }

  // Moves this cell from the sprite bucket of its current index to the bucket of the new one.
  void setIndex(int index) {
    // Once this cell is found, each later entry shifts left one slot, keeping the bucket packed:
    // [A, this, B] with count 3 becomes [A, B, B] with count 2.
    boolean found = false;

    for (int i = 0; i < grid.spriteCounts[this.index]; ++i) {
      if (found == true) {
        grid.spriteCache[this.index][i - 1] = grid.spriteCache[this.index][i];
      } else {
        if (grid.spriteCache[this.index][i] == this) {
          found = true;
        }
      }
    }

    // If the cell was not in the old bucket, its count is left alone and only the insert below
    // happens.
    if (found) {
      --grid.spriteCounts[this.index];
    }

    this.index = index;

    grid.spriteCache[this.index][grid.spriteCounts[this.index]] = this;
    ++grid.spriteCounts[this.index];
  }

  void hide() {
    deactivate();
  }

  void setActive(boolean b) {
    if (b) {
      // setActive(true) clears active, so isLit then returns true.
      deactivate();
    } else {
      activate();

    }
  }

  boolean isLit() {
    return !active;
  }

  // Extends the canvas's dirty region to cover both the old and the new horizontal position.
  final void setX(int x_) {
    GameCanvas c = ((PinballCanvas)grid).midlet.canvas;

    // An existing dirty region is widened to take in the old bounds, while a clean canvas starts
    // from exactly the old bounds. For old x 10, width 5 and new x 30, a clean canvas gets viewX
    // 10 and viewWidth 15, then viewWidth 35.
    if (c.dirty) {
      if (x < c.viewX) {
        c.viewX = x;
      }

      if ((x + width) > c.viewWidth) {
        c.viewWidth = x + width;
      }
    } else {
      c.viewX = x;
      c.viewWidth = x + width;
      c.viewY = y;
      c.viewHeight = y + height;
      c.dirty = true;
    }

    x = x_;

    if (x < c.viewX) {
      c.viewX = x;
    }

    if ((x + width) > c.viewWidth) {
      c.viewWidth = x + width;
    }
  }

  // Extends the canvas's dirty region to cover both the old and the new vertical position.
  final void setY(int y_) {
    GameCanvas c = ((PinballCanvas)grid).midlet.canvas;

    if (c.dirty) {
      if (y < c.viewY) {
        c.viewY = y;
      }

      if ((y + height) > c.viewHeight) {
        c.viewHeight = y + height;
      }
    } else {
      c.viewX = x;
      c.viewWidth = x + width;
      c.viewY = y;
      c.viewHeight = y + height;
      c.dirty = true;
    }

    y = y_;

    if (y < c.viewY) {
      c.viewY = y;
    }

    if ((y + height) > c.viewHeight) {
      c.viewHeight = y + height;
    }
  }

  final int getX() {
    return x;
  }

  final int getY() {
    return y;
  }

  final int getOrder() {
    return priority;
  }

  final void setPriority(int o) {
    priority = o;

    // Only an inactive cell reports priority changes.
    if (!active) {
      notifyChanged();
    }
  }

  final void bump() {
    ++priority;

    if (!active) {
      notifyChanged();
    }
  }

  abstract void notifyChanged();
}
