package app.cast;

/** Injects the dependencies of the cast expanded activity. */
public interface InjectionCallback {
  /** Performs the injection. */
  void inject();
}
