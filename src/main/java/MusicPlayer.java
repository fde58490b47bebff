import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MusicPlayer
  implements Runnable
{
  Player player;
  InputStream stream;
  PinballMidlet midlet;
  int trackId;
  boolean looping;
  boolean requested;
  
  MusicPlayer(PinballMidlet paramPinball)
  {
    this.midlet = paramPinball;
    this.trackId = -1;
    this.looping = false;
  }
  
  /**
   * Worker loop: unless a request is pending it blocks until notified, then either stops playback
   * when trackId is -1 or starts the requested track and clears the request. Only this thread
   * starts and stops the player.
   */
  public void run()
  {
    for (;;)
    {
      try
      {
        int track;
        boolean loop;
        synchronized (this)
        {
          // A request made while the last track was starting missed its notify; it is taken
          // without waiting.
          while (!this.requested)
            wait();
          this.requested = false;
          track = this.trackId;
          loop = this.looping;
          // Clearing the request means a later request without a new play call stops the music.
          this.trackId = -1;
        }
        if (track == -1)
        {
          stopPlayer();
          continue;
        }
        startTrack(track, loop);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  /**
   * Only records the request; playback starts when the worker thread is notified.
   */
  final synchronized void play(int paramInt, boolean paramBoolean)
  {
    this.trackId = paramInt;
    this.looping = paramBoolean;
    this.requested = true;
  }
  
  /**
   * The worker thread stops the player, after any track it is starting.
   */
  final synchronized void stopAndClear()
  {
    this.trackId = -1;
    this.requested = true;
    notify();
  }
  
  private final void startTrack(int paramInt, boolean paramBoolean)
  {
    try
    {
      if (this.player != null)
      {
        this.player.stop();
        this.player.deallocate();
        this.player.close();
        this.player = null;
        this.stream = null;
        System.gc();
      }
      // Tracks are loaded from the jar root by number, so track 3 reads "/3.mid".
      this.stream = this.midlet.getClass().getResourceAsStream(
        new StringBuffer("/").append(String.valueOf(paramInt)).append(".mid").toString());
      this.player = Manager.createPlayer(this.stream, "audio/midi");
      if (paramBoolean) {
        // A loop count of -1 repeats the track indefinitely.
        this.player.setLoopCount(-1);
      }
      this.player.prefetch();
      this.player.start();
    }
    catch (MediaException localMediaException)
    {
      localMediaException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
  
  private final void stopPlayer()
  {
    try
    {
      if (this.player != null)
      {
        this.player.stop();
        this.player.deallocate();
        this.player.close();
        this.player = null;
        this.stream = null;
      }
    }
    catch (MediaException localMediaException)
    {
      localMediaException.printStackTrace();
    }
  }
}
