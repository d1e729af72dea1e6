/*
 * Formats a message, optionally adding an exception's stack trace, writes it to the Android log at
 * the given priority, then notifies every registered listener. debug is a shortcut with the
 * RestClient tag at DEBUG priority.
 */
package app.logging;

import android.util.Log;

import java.util.ArrayList;

public abstract class RestLogger {
  public static final ArrayList<Listener> listeners = new ArrayList<Listener>();

  public static void debug(String format, Object... args) {
    log(Log.DEBUG, "RestClient", format, null, args);
  }

  public static void log(int priority, String tag, String format, Exception e, Object... args) {
    tag = (tag != null) ? tag : "Lumora";
    if (args.length > 0)
      format = String.format(format, args);
    if (e != null) {
      // With no message text, the exception's own message is used before the stack trace is added.
      if (format == null) {
        format = e.getMessage();
      }
      format = String.format("%1$s\n%2$s", format, Log.getStackTraceString(e));
    }
    Log.println(priority, tag, format);
    for (Listener listener : listeners) {
      listener.onLogged();
    }
  }

  /** Notified after every message written through {@link #log}. */
  public abstract static class Listener {
    public abstract void onLogged();
  }
}
