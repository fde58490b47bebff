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
  
  MusicPlayer(PinballMidlet paramPinball)
  {
    this.midlet = paramPinball;
    this.trackId = -1;
    this.looping = false;
  }
  
  /**
   * Worker loop: it blocks until notified, then either stops playback when trackId is -1 or starts
   * the requested track and clears the request.
   */
  public void run()
  {
    for (;;)
    {
      try
      {
        synchronized (this)
        {
          wait();
        }
        if (this.trackId == -1)
        {
          stopPlayer();
          continue;
        }
        startTrack(this.trackId, this.looping);
        // Clearing the request means a later notify without a new play call stops the music.
        this.trackId = -1;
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
  final void play(int paramInt, boolean paramBoolean)
  {
    this.trackId = paramInt;
    this.looping = paramBoolean;
  }
  
  final void stopAndClear()
  {
    this.trackId = -1;
    stopPlayer();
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
