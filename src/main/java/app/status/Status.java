package app.status;

import java.io.Serializable;

/**
 * Serializable value pairing a numeric code with a message; message may be null.
 */
public final class Status implements Serializable {

  /**
   * Status names by code minus one: the CMS answers ACTIVE (1) or MAINTENANCE (2); 3 marks a status
   * that could not be read.
   */
  public static final String[] NAMES = {"ACTIVE", "MAINTENANCE", "ERROR"};

  public final int code;
  public final String message;

  public Status(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Status status = (Status) o;
    // Null messages are equal only to other null messages.
    if (message != null ? !message.equals(status.message) : status.message != null) return false;
    if (code != status.code) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = message != null ? message.hashCode() : 0;
    // Folds the message hash and the code hash, e.g. message hash 0 and code hash 2 give 31 * 31 +
    // 2 = 963.
    result = 31 * (31 + result) + Integer.hashCode(code);
    return result;
  }

  @Override
  public String toString() {
    return "status: " + nameOf(code) + "\n" +
            "message: " + message;
  }

  /** The code of a status name; an unknown name throws IllegalArgumentException. */
  public static int codeOf(String name) {
    int index = java.util.Arrays.asList(NAMES).indexOf(name);
    if (index < 0) throw new IllegalArgumentException("Unknown status " + name);
    return index + 1;
  }

  /** The name of a status code. */
  public static String nameOf(int code) {
    return NAMES[code - 1];
  }
}
