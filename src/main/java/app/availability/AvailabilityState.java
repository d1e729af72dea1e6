/*
 * Models whether a network connection exists: either an Available value that carries its
 * connection type, or the shared Unavailable instance.
 */
package app.availability;

public abstract class AvailabilityState {

  public enum Type { WIFI, CELLULAR, ETHERNET }

  /**
   * Lets Kotlin callers name the shared instance as AvailabilityState.Unavailable.
   */
  public static final Unavailable Unavailable = AvailabilityState.Unavailable.INSTANCE;

  public static final class Available extends AvailabilityState {
    public final Type type;

    public Available(Type type) {
      this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof AvailabilityState.Available)) return false;
      AvailabilityState.Available that = (AvailabilityState.Available) o;
      // Enum constants are singletons, so == compares the types by value.
      return type == that.type;
    }

    @Override
    public final int hashCode() {
      // A null type makes this throw NullPointerException.
      return type.hashCode();
    }

    @Override
    public final String toString() {
      return "Available(type=" + type + ")";
    }
  }

  public static final class Unavailable extends AvailabilityState {
    /**
     * Unavailable has no fields and does not override equals, so comparisons against it go by
     * identity.
     */
    public static final Unavailable INSTANCE = new Unavailable();
  }

}
