/*
 * Static helpers for building strings, logging a failure to a Timber tree, and turning method
 * codes 1 to 9 into HTTP verb names.
 */
package app.analytics3;

import je.k_2;
import je.l_2;

import timber.log.Timber;

public final class CatchLogger {
  /**
   * The capacity only sizes the initial buffer, so longer text still fits.
   */
  public static String appendInt(int capacity, String text, int value) {
    return new StringBuilder(capacity).append(text).append(value).toString();
  }

  public static String concat(String first, String second, String third, String fourth,
      String fifth) {
    return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        .toString();
  }

  /**
   * Logs the message and then the first throwable, and returns l_2.a applied to the second
   * throwable, which is not logged.
   */
  public static k_2.a_2 logError(Timber.b_2 tree, String message, Throwable t, Throwable msg) {
    tree.b(message);
    tree.d(t);
    return l_2.a(msg);
  }

  public static String httpMethodName(int method) {
    switch (method) {
      case 1:
        return "GET";
      case 2:
        return "POST";
      case 3:
        return "PUT";
      case 4:
        return "DELETE";
      case 5:
        return "HEAD";
      case 6:
        return "CONNECT";
      case 7:
        return "OPTIONS";
      case 8:
        return "TRACE";
      case 9:
        return "PATCH";
    }
    // Codes outside 1 to 9 reach throw null, which raises a NullPointerException.
    throw null;
  }
}
