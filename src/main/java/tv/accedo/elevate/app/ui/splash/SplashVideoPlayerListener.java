/*
 * Prepared-listener for the splash video that starts playback as soon as the MediaPlayer reports
 * it is ready. It holds no state, so one shared INSTANCE can serve any player.
 */
package tv.accedo.elevate.app.ui.splash;

import android.media.MediaPlayer;

public final class SplashVideoPlayerListener implements MediaPlayer.OnPreparedListener {

  @Override
  public void onPrepared(MediaPlayer mp) {
      mp.start();
  }

  public SplashVideoPlayerListener() {
  }

  public static final SplashVideoPlayerListener INSTANCE;

  static {
      INSTANCE = new SplashVideoPlayerListener();
  }
}
