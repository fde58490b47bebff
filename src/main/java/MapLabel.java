/*
 * Shows a line of text as a grid sprite and formats integers with comma groups. The constructor
 * puts the label in row 10 of the grid's sprite cache. setText recomputes width and height from
 * the font and calls notifyChanged, which widens the canvas dirty rectangle; viewX/viewY hold its
 * left/top and viewWidth/viewHeight its right/bottom edges, not sizes. draw repaints only while
 * that canvas is dirty and the label overlaps the requested rectangle. Both casts require the grid
 * to be a PinballCanvas, and the numeric setters go through formatNumber, which uses padInt for
 * zero-padded groups.
 */
import javax.microedition.lcdui.Graphics;

public class MapLabel extends GridCell {
    String text;
    protected BitmapFont font;

    MapLabel(BaseCanvas canvas, BitmapFont font, int x, int y, String text) {
        super(canvas, 0, x, y);
        this.font = font;
        this.text = "";
        this.setText(text);
        this.index = 10;
        // The label goes into row 10 of spriteCache at the row's current count, which is then
        // bumped, so the row must have room for one more entry.
        this.grid.spriteCache[this.index][this.grid.spriteCounts[this.index]] = this;
        this.grid.spriteCounts[this.index]++;
        this.notifyChanged();
    }

    /**
     * notifyChanged runs before and after the change so the dirty rectangle covers both the old
     * and the new extents; shrinking from 40 to 20 pixels wide still repaints the old 40.
     */
    public void setText(String text) {
        this.notifyChanged();
        this.text = text;
        this.width = this.font.textWidth(this.text) + 1;
        this.height = this.font.textHeight(this.text) + 1;
        this.notifyChanged();
    }

    public String getText() {
        return this.text;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
    }

    void draw(int left, int top, int right, int bottom) {
        if (this.active || this.text.length() == 0) {
            return;
        }
        // Edges are inclusive: a label whose right edge equals left still counts as overlapping.
        if (!((PinballCanvas) this.grid).midlet.canvas.dirty
                || left > this.getX() + this.width
                || right < this.getX()
                || top > this.getY() + this.height
                || bottom < this.getY()) {
            return;
        }
        Graphics g = ((PinballCanvas) this.grid).midlet.canvas.graphics;
        // The clip is the intersection of the label box with the requested rectangle.
        int clipLeft = this.getX();
        int clipTop = this.getY();
        int clipRight = clipLeft + this.width;
        int clipBottom = clipTop + this.height;
        if (clipLeft < left) {
            clipLeft = left;
        }
        if (clipRight > right) {
            clipRight = right;
        }
        if (clipTop < top) {
            clipTop = top;
        }
        if (clipBottom > bottom) {
            clipBottom = bottom;
        }
        g.setClip(clipLeft, clipTop, clipRight - clipLeft, clipBottom - clipTop);
        g.setClip(0, 0, 176, 204);
        // Layout modes 2 and 3 draw white text in the device font, anchored TOP|LEFT (20); every
        // other mode uses the bitmap font.
        switch (this.font.layoutMode) {
            default:
                this.font.drawText(g, this.text, this.getX(), this.getY());
                break;
            case 2:
            case 3:
                g.setColor(255, 255, 255);
                g.drawString(this.text, this.getX(), this.getY(), 20);
        }
    }

    /**
     * With no repaint pending, the rectangle starts at this label's box and dirty is set;
     * otherwise it grows to include the box, so a region spanning x 10..50 plus a label at x 5,
     * width 20, becomes 5..50.
     */
    void notifyChanged() {
        GameCanvas canvas = ((PinballCanvas) this.grid).midlet.canvas;
        if (canvas.dirty) {
            if (this.getX() < canvas.viewX) {
                canvas.viewX = this.getX();
            }
            if (this.getX() + this.width > canvas.viewWidth) {
                canvas.viewWidth = this.getX() + this.width;
            }
            if (this.getY() < canvas.viewY) {
                canvas.viewY = this.getY();
            }
            if (this.getY() + this.height > canvas.viewHeight) {
                canvas.viewHeight = this.getY() + this.height;
            }
        } else {
            canvas.viewX = this.getX();
            canvas.viewWidth = this.getX() + this.width;
            canvas.viewY = this.getY();
            canvas.viewHeight = this.getY() + this.height;
            canvas.dirty = true;
        }
    }

    /**
     * Left-pads to three digits only when pad is set: 7 gives 007, 45 gives 045, and 123 stays
     * 123.
     */
    static final String padInt(int value, boolean pad) {
        StringBuffer buffer = new StringBuffer(20);
        if (pad && value < 100) {
            if (value < 10) {
                buffer.append("00");
            } else {
                buffer.append("0");
            }
        }
        buffer.append(value);
        return buffer.toString();
    }

    /**
     * Splits the value into millions, thousands and units: 1234567 gives 1,234,567 and 1005 gives
     * 1,005, while 999 or any negative value prints as plain digits because no group is above
     * zero.
     */
    static final String formatNumber(int value) {
        int millions = value / 1000000;
        int thousands = (value - millions * 1000000) / 1000;
        int units = value - millions * 1000000 - thousands * 1000;
        StringBuffer buffer = new StringBuffer(20);
        if (millions > 0) {
            buffer.append(padInt(millions, false));
            buffer.append(",");
            buffer.append(padInt(thousands, true));
            buffer.append(",");
            buffer.append(padInt(units, true));
        } else if (thousands > 0) {
            buffer.append(padInt(thousands, false));
            buffer.append(",");
            buffer.append(padInt(units, true));
        } else {
            buffer.append(value);
        }
        return buffer.toString();
    }

    void setFormattedValue(int value, boolean grouped, boolean padded) {
        this.setText(formatNumber(value));
    }

    void setGroupedValue(int value, boolean grouped) {
        this.setFormattedValue(value, grouped, true);
    }

    void setValue(int value) {
        this.setFormattedValue(value, true, true);
    }

    static final class Offset {
        int amount = 0;
    }
}
