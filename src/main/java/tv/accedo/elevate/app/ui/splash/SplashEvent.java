/*
 * Splash-screen event type whose only variant, Finished, carries no data and has a shared
 * INSTANCE.
 */
package tv.accedo.elevate.app.ui.splash;

public interface SplashEvent {
public static final class Finished implements SplashEvent {
  public static final Finished INSTANCE = new SplashEvent.Finished();

  public Finished() {
  }
}
}
