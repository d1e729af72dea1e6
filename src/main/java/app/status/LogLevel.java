/*
 * Ranks log levels by a number from off (0) to debug (4).
 */
package app.status;

public enum LogLevel {
  off(0),
  error(1),
  warn(2),
  info(3),
  debug(4);

  public final int value;

  private LogLevel(int value) {
    this.value = value;
  }
}
