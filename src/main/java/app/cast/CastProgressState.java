/*
 * Holds a cast playback position and total length as an immutable pair, where -1 marks a duration
 * that is not yet known.
 */
package app.cast;

public final class CastProgressState {
  public final long currentDuration;
  public final long totalDuration;

  public CastProgressState() {
    // Delegates to the int constructor, so a new state starts at -1 for both durations, not 0.
    this(0);
  }

  /** Creates a state whose durations are both unknown (-1). */
  public CastProgressState(int defaults) {
    this(-1L, -1L);
  }

  public CastProgressState(long currentDuration, long totalDuration) {
    this.currentDuration = currentDuration;
    this.totalDuration = totalDuration;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CastProgressState)) return false;
    CastProgressState that = (CastProgressState) o;
    if (this.currentDuration != that.currentDuration) return false;
    if (this.totalDuration != that.totalDuration) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Long.hashCode XORs the high and low 32 bits, so for (-1, -1) each part hashes to 0 and the
    // result is 31 * 0 + 0 = 0.
    int result = Long.hashCode(currentDuration);
    result = 31 * result + Long.hashCode(totalDuration);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CastExpandedProgressState(currentDuration=").append(currentDuration)
        .append(", totalDuration=").append(totalDuration).append(")").toString();
  }
}
