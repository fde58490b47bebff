/*
 * A full-screen MIDP canvas that drives the game loop. start sets running and queues run on the
 * display's serial queue, and each run repaints and queues itself again until stop clears running.
 * Each paint passes the current time to the game's update, redraws the sprites when dirty is set,
 * and draws fpsText when it is not null. Key presses and releases are turned into the game's own
 * key codes.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

class GameCanvas extends Canvas implements Runnable {
	private boolean running;
	private long lastFpsTime;
	private Display display;
	private PinballMidlet midlet;
	int fps;
	private String fpsLabel;
	Graphics graphics;
	long frameTime;
	/**
	 * The rectangle handed to every sprite's draw in renderSprites; it returns to the full 176 by
	 * 220 screen after each redraw.
	 */
	int viewX;
	int viewY;
	int viewWidth;
	int viewHeight;
	boolean dirty;
	/**
	 * The time after which paint forces one full-screen redraw; 0 disables it. The constructor
	 * sets it one second ahead, and startApp clears it.
	 */
	long resetDeadline;
	String fpsText;
	
	public GameCanvas(Display display, PinballMidlet paramPinball) {		       
		this.running = false;
		
		this.lastFpsTime = 0L;
		
		this.display = display;
		this.midlet = paramPinball;
		
		this.fps = 0;
		this.fpsLabel = "FLOPS: ";
		
		this.frameTime = System.currentTimeMillis();
		
		this.setFullScreenMode(true);

		this.fpsText = null;
		
		this.viewX = 0;
		this.viewY = 0;
		this.viewWidth = 176;
		this.viewHeight = 220;
		this.dirty = true;
		
		this.resetDeadline = (this.frameTime + 1000L);
	}
	
	public void run() {
		// Requeueing through callSerially keeps painting on the event thread. Once stop clears
		// running, the chain ends after the current call.
		if (this.running) {
			repaint();
			this.display.callSerially(this);
		}
	}
	
	public void paint(Graphics g) {
		// While the game reports that it is drawing, the whole frame is skipped, update included.
		if (this.midlet.game.drawing) {
			return;
		}
		
		this.graphics = g;
		
		long now = System.currentTimeMillis();
		
		// Runs once, because resetDeadline is then cleared to 0.
		if ((this.resetDeadline != 0L) && (this.resetDeadline < now)) {
			this.viewX = 0;
			this.viewY = 0;
			this.viewWidth = 176;
			this.viewHeight = 220;
			this.dirty = true;
			this.resetDeadline = 0L;
		}
		this.frameTime = now;
		
		this.midlet.game.update(now);
		renderSprites();

		// fps counts paints since the last one-second mark and drops back to 0 at each mark.
		this.fps += 1;
		if (this.lastFpsTime + 1000L < now) {
			this.lastFpsTime = now;
			this.fps = 0;
		}
		
		// The overlay blacks out 50 by 20 pixels at the left, then draws the text right-aligned at
		// x 150 inside a 150 by 20 clip.
		if (this.fpsText != null) {
			this.graphics.setClip(0, 0, 150, 20);
			this.graphics.setColor(0,0,0);
			this.graphics.fillRect(0,0,50,20);
			this.graphics.setColor(255,255,255);
			
			this.graphics.drawString(this.fpsText, 150, 0, Graphics.TOP | Graphics.RIGHT);
		}
	}
	
	public void hideNotify() {}
	
	public void start() {
		this.running = true;
		
		this.lastFpsTime = System.currentTimeMillis();
		
		repaint();
		this.display.callSerially(this);
	}
	
	public void stop() {
		this.running = false;
	}
		
	/*
	 * Event handling logic
	 */
	protected void keyReleased(int keyCode) {
		if ((this.midlet == null) || (this.midlet.game == null)) {
			return;
		}
		// Digit, star and pound keys are passed on as their character codes; for example, KEY_NUM5
		// becomes 53.
		if (keyCode == Canvas.KEY_NUM0) {
			this.midlet.game.dispatchKeyRelease(48);
		} else if (keyCode == Canvas.KEY_NUM1) {
			this.midlet.game.dispatchKeyRelease(49);
		} else if (keyCode == Canvas.KEY_NUM2) {
			this.midlet.game.dispatchKeyRelease(50);
		} else if (keyCode == Canvas.KEY_NUM3) {
			this.midlet.game.dispatchKeyRelease(51);
		} else if (keyCode == Canvas.KEY_NUM4) {
			this.midlet.game.dispatchKeyRelease(52);
		} else if (keyCode == Canvas.KEY_NUM5) {
			this.midlet.game.dispatchKeyRelease(53);
		} else if (keyCode == Canvas.KEY_NUM6) {
			this.midlet.game.dispatchKeyRelease(54);
		} else if (keyCode == Canvas.KEY_NUM7) {
			this.midlet.game.dispatchKeyRelease(55);
		} else if (keyCode == Canvas.KEY_NUM8) {
			this.midlet.game.dispatchKeyRelease(56);
		} else if (keyCode == Canvas.KEY_NUM9) {
			this.midlet.game.dispatchKeyRelease(57);
		} else if (keyCode == Canvas.KEY_STAR) {
			this.midlet.game.dispatchKeyRelease(42);
		} else if (keyCode == Canvas.KEY_POUND) {
			this.midlet.game.dispatchKeyRelease(35);
		}
		// A separate chain, as in keyPressed, so a key code matching both a digit and a direction
		// releases both.
		if (keyCode == getKeyCode(Canvas.UP)) {
			this.midlet.game.dispatchKeyRelease(1);
		} else if (keyCode == getKeyCode(Canvas.DOWN)) {
			this.midlet.game.dispatchKeyRelease(2);
		} else if (keyCode == getKeyCode(Canvas.LEFT)) {
			this.midlet.game.dispatchKeyRelease(3);
		} else if (keyCode == getKeyCode(Canvas.RIGHT)) {
			this.midlet.game.dispatchKeyRelease(4);
		} else if (keyCode == -22)
		{
			this.midlet.game.dispatchKeyRelease(6);
		} else if (keyCode == -21)
		{
			this.midlet.game.dispatchKeyRelease(5);
		} else if (keyCode == -20)
		{
			this.midlet.game.dispatchKeyRelease(8);
		} else if (keyCode == -5)
		{
			this.midlet.game.dispatchKeyRelease(6);
		}
		
	}
	
	protected void keyPressed(int keyCode) {
		if ((this.midlet == null) || (this.midlet.game == null)) {
			return;
		}
		if (keyCode == Canvas.KEY_NUM0) {
			this.midlet.game.dispatchKeyPress(48);
		} else if (keyCode == Canvas.KEY_NUM1) {
			this.midlet.game.dispatchKeyPress(49);
		} else if (keyCode == Canvas.KEY_NUM2) {
			this.midlet.game.dispatchKeyPress(50);
		} else if (keyCode == Canvas.KEY_NUM3) {
			this.midlet.game.dispatchKeyPress(51);
		} else if (keyCode == Canvas.KEY_NUM4) {
			this.midlet.game.dispatchKeyPress(52);
		} else if (keyCode == Canvas.KEY_NUM5) {
			this.midlet.game.dispatchKeyPress(53);
		} else if (keyCode == Canvas.KEY_NUM6) {
			this.midlet.game.dispatchKeyPress(54);
		} else if (keyCode == Canvas.KEY_NUM7) {
			this.midlet.game.dispatchKeyPress(55);
		} else if (keyCode == Canvas.KEY_NUM8) {
			this.midlet.game.dispatchKeyPress(56);
		} else if (keyCode == Canvas.KEY_NUM9) {
			this.midlet.game.dispatchKeyPress(57);
		} else if (keyCode == Canvas.KEY_STAR) {
			this.midlet.game.dispatchKeyPress(42);
		} else if (keyCode == Canvas.KEY_POUND) {
			this.midlet.game.dispatchKeyPress(35);
		}
		

		// Directions map to 1 to 4 and are checked apart from the digits, as in keyReleased.
		if (keyCode == getKeyCode(Canvas.UP)) {
			this.midlet.game.dispatchKeyPress(1);
		} else if (keyCode == getKeyCode(Canvas.DOWN)) {
			this.midlet.game.dispatchKeyPress(2);
		} else if (keyCode == getKeyCode(Canvas.LEFT)) {
			this.midlet.game.dispatchKeyPress(3);
		} else if (keyCode == getKeyCode(Canvas.RIGHT)) {
			this.midlet.game.dispatchKeyPress(4);
		} else if (keyCode == -22)
         {
			this.midlet.game.dispatchKeyPress(6);
		} else if (keyCode == -21)
		{
			this.midlet.game.dispatchKeyPress(5);
		} else if (keyCode == -20)
		{
			this.midlet.game.dispatchKeyPress(8);
		} else if (keyCode == -5)
		{
			this.midlet.game.dispatchKeyPress(6);
		}
	}
	
	/**
	 * Repeats are ignored, so a held key gives one press and, later, one release.
	 */
	protected void keyRepeated(int keyCode) {}
	
	/*
	 * Region cleanup and redraw handling
	 */
	void renderSprites() {
		if (!this.dirty) {
			return;
		}
		// Layers 0 to 10 are drawn in order, each only up to its entry in spriteCounts, so later
		// layers are drawn after earlier ones.
		for (int i = 0; i < 11; i++) {
			GridCell[] spriteCache = this.midlet.game.spriteCache[i];
			for (int j = 0; j < this.midlet.game.spriteCounts[i]; j++) {
				GridCell sprite = spriteCache[j];
				sprite.draw(this.viewX, this.viewY, this.viewWidth,
						this.viewHeight);
			}
		}
		// Back to the full screen and clean, so nothing is redrawn until something sets dirty
		// again.
		this.viewX = 0;
		this.viewY = 0;
		this.viewWidth = 176;
		this.viewHeight = 220;
		this.dirty = false;
	}
}
