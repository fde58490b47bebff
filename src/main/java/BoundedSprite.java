/*
 * Draws an image sprite inside a fixed rectangle given at construction (posX, posY, spanX, spanY)
 * instead of the image's own size. draw clips to where that rectangle meets the clip bounds and
 * paints the image from the canvas origin, so what shows is whatever part of the image lies under
 * the rectangle. notifyChanged grows the canvas's dirty bounds to cover the rectangle.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoundedSprite extends ImageSprite {
	int posX;
	int posY;
	int spanX;
	int spanY;

	BoundedSprite(BaseCanvas grid, Image pixel, int frameAnim, int priority,
			int type, int awayX, int awayY, int sizeX, int sizeY) {
		super(grid, pixel, frameAnim, priority, type);
		posX = awayX;
		posY = awayY;
		spanX = sizeX;
		spanY = sizeY;
		setX(posX);
		setY(posY);
		width = spanX;
		height = spanY;
	}

	@Override
	void draw(int clipLeft, int clipTop, int clipRight, int clipBottom) {
		if (image == null)
			return;
		if (active)
			return;
		if (! ((PinballCanvas) grid).midlet.canvas.dirty)
			return;
		if (clipLeft > (posX + spanX))
			return;
		if (clipRight < posX)
			return;
		if (clipTop > (posY + spanY))
			return;
		if (clipBottom < posY)
			return;
		Graphics gr = ((PinballCanvas) grid).midlet.canvas.graphics;
		int x1 = posX;
		int y1 = posY;
		int x2 = x1 + spanX;
		int y2 = y1 + spanY;
		if (x1 < clipLeft)
			x1 = clipLeft;
		if (x2 > clipRight)
			x2 = clipRight;
		if (y1 < clipTop)
			y1 = clipTop;
		if (y2 > clipBottom)
			y2 = clipBottom;
		// Example: a rectangle at 10,20 sized 30 by 40 with clip 0,0,25,100 gives setClip(10, 20,
		// 15, 40).
		gr.setClip(x1, y1, x2 - x1, y2 - y1);
		gr.drawImage(image, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

	@Override
	void notifyChanged() {
		GameCanvas canvas = ((PinballCanvas) grid).midlet.canvas;
		if (canvas.dirty) {
			if (posX < canvas.viewX)
				canvas.viewX = posX;
			if ((posX + spanX) > canvas.viewWidth)
				canvas.viewWidth = posX + spanX;
			if (posY < canvas.viewY)
				canvas.viewY = posY;
			if ((posY + spanY) > canvas.viewHeight)
				canvas.viewHeight = posY + spanY;
		} else {
			canvas.viewX = posX;
			canvas.viewWidth = posX + spanX;
			canvas.viewY = posY;
			canvas.viewHeight = posY + spanY;
			canvas.dirty = true;
		}
	}
}
