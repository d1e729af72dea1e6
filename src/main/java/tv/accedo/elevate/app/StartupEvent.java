/*
 * Startup result with two data-less variants, Failure and Success, each with a shared INSTANCE
 * created at class load. Neither overrides equals, so comparisons are by identity.
 */
package tv.accedo.elevate.app;

public interface StartupEvent {
  public static final class Failure implements StartupEvent {
    public static final StartupEvent.Failure INSTANCE;

    public Failure() {
    }

    static {
      INSTANCE = new Failure();
    }
  }
  public static final class Success implements StartupEvent {
    public static final StartupEvent.Success INSTANCE;

    public Success() {
    }

    static {
      INSTANCE = new Success();
    }
  }
}
