package app.availability;

import androidx.appcompat.app.y_2;

import s.g;

/**
 * Either Available with a type code or the single Unavailable instance.
 */
public abstract class AvailabilityState {

  public static final class Available extends AvailabilityState {
    public final int type;

    public Available(int type) {
      this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof AvailabilityState.Available)) return false;
      AvailabilityState.Available that = (AvailabilityState.Available) o;
      // Equality and hashing use only the type code.
      return type == that.type;
    }

    @Override
    public final int hashCode() {
      return g.c(type);
    }

    @Override
    public final String toString() {
      return "Available(type=" + y_2.h(type) + ")";
    }
  }

  public static final class Unavailable extends AvailabilityState {
    /**
     * Shared instance; Unavailable defines no equals, so comparisons rely on identity.
     */
    public static final Unavailable INSTANCE = new Unavailable();
  }

}
