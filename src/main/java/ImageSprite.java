/*
 * Wraps an image as a grid cell that can hold a vertical strip of equal-height bands. A type of 0
 * means one band whose height is the image height, with layer 1; otherwise type sets the height
 * and layer is the image height divided by it. draw paints the band picked by getPriority() inside
 * the clip, and notifyChanged grows the canvas's dirty bounds, whose viewWidth and viewHeight hold
 * right and bottom edges.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSprite extends GridCell {
	Image image;

	ImageSprite(BaseCanvas grid, int frameAnim, int x, int y, int type) {
		super(grid, frameAnim, x, y);
		try {
			// Loads "/<frameAnim>.png"; for example, frameAnim 7 loads /7.png. If loading fails,
			// image stays null and draw draws nothing.
			image = Image.createImage(new StringBuffer().append("/").append(
					String.valueOf(frameAnim)).append(".png").toString());
			width = image.getWidth();
			if (type == 0) {
				height = image.getHeight();
				layer = 1;
			} else {
				height = type;
				// Example: a 100-pixel-tall image with type 32 gives height 32 and layer 3; the
				// last 4 rows fall outside any 32-row band.
				layer = image.getHeight() / type;
			}
		} catch (Exception e) {
			e.printStackTrace();
			image = null;
		}
	}

	ImageSprite(BaseCanvas grid, Image pixel, int frameAnim, int priority,
			int type) {
		super(grid, 0, frameAnim, priority);
		image = pixel;
		if (image == null) {
			width = 0;
			height = 0;
			layer = 0;
		} else {
			width = image.getWidth();
			if (type == 0) {
				height = image.getHeight();
				layer = 1;
			} else {
				height = type;
				layer = image.getHeight() / type;
			}
		}
	}

	@Override
	void draw(int clipLeft, int clipTop, int clipRight, int clipBottom) {
		if (image == null)
			return;
		if (active)
			return;
		if (! ((PinballCanvas) grid).midlet.canvas.dirty)
			return;
		if (clipLeft > (getX() + width))
			return;
		if (clipRight < getX())
			return;
		if (clipTop > (getY() + height))
			return;
		if (clipBottom < getY())
			return;
		Graphics gr = ((PinballCanvas) grid).midlet.canvas.graphics;
		int x1 = getX();
		int y1 = getY();
		int x2 = x1 + width;
		int y2 = y1 + height;
		if (x1 < clipLeft)
			x1 = clipLeft;
		if (x2 > clipRight)
			x2 = clipRight;
		if (y1 < clipTop)
			y1 = clipTop;
		if (y2 > clipBottom)
			y2 = clipBottom;
		gr.setClip(x1, y1, x2 - x1, y2 - y1);
		// Drawing priority * height higher puts that band on the sprite: height 32, priority 2 and
		// Y 100 draw the image at 36, so rows 64 to 95 land on 100 to 131.
		gr.drawImage(image, getX(), getY() - (getPriority() * height),
				Graphics.LEFT | Graphics.TOP);
	}

	@Override
	void notifyChanged() {
		GameCanvas canvas = ((PinballCanvas) grid).midlet.canvas;
		if (canvas.dirty) {
			if (getX() < canvas.viewX)
				canvas.viewX = getX();
			if ((getX() + width) > canvas.viewWidth)
				canvas.viewWidth = getX() + width;
			if (getY() < canvas.viewY)
				canvas.viewY = getY();
			if ((getY() + height) > canvas.viewHeight)
				canvas.viewHeight = getY() + height;
		} else {
			canvas.viewX = getX();
			canvas.viewWidth = getX() + width;
			canvas.viewY = getY();
			canvas.viewHeight = getY() + height;
			canvas.dirty = true;
		}
	}
}
