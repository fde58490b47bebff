/*
 * The MIDlet entry point. The constructor shows a GameCanvas, then builds the PinballCanvas game
 * and starts it. startApp starts the canvas paint loop and asks for a full-screen redraw. pauseApp
 * clears the overlay text and sets paused, and exit ends the application through destroyApp and
 * notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PinballMidlet extends MIDlet
{
  public Display display;
  
  public GameCanvas canvas;
  
  public PinballCanvas game;
  boolean paused = false;
  
  public PinballMidlet()
  {
    /*
     * Init the display
     */
    this.display = Display.getDisplay(this);
    
    /*
     * Create...and show the game form
     */
    this.canvas = new GameCanvas(Display.getDisplay(this), this);
    
    /*
     * Register our form on the screen
     */
    Display.getDisplay(this).setCurrent(this.canvas);
    
      
    /*
     * Creates and inits the game canvas
     */
    this.game = new PinballCanvas(this);      
    this.game.startGame();
  }

  public void startApp()
  {
    this.display.setCurrent(canvas);
    if (this.canvas != null)
    {
      this.canvas.start();
      
      this.canvas.viewX = 0;
      this.canvas.viewY = 0;
      this.canvas.viewWidth = 176;
      this.canvas.viewHeight = 220;
      this.canvas.dirty = true;
      // Clearing resetDeadline cancels the constructor's delayed full redraw, since dirty already
      // asks for one.
      this.canvas.resetDeadline = 0L;
    }
  }
  
  public void destroyApp(boolean parm1) {}
  
  public void pauseApp() {
    	this.game.midlet.canvas.fpsText = null;    	
    	this.paused = true;
    }

	void exit() {
		destroyApp(false);
		notifyDestroyed();
	}
}
