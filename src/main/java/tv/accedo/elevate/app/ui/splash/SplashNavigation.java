/*
 * Splash navigation type with a single data-less variant, Navigate, exposed as a shared INSTANCE.
 */
package tv.accedo.elevate.app.ui.splash;

public interface SplashNavigation {
public static final class Navigate implements SplashNavigation {
  public static final Navigate INSTANCE = new SplashNavigation.Navigate();

  public Navigate() {
  }
}
}
