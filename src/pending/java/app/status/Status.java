package app.status;

import android.support.v4.media.session.f_2;

import java.io.Serializable;

import s.g;

/**
 * Serializable value pairing a numeric code with a message; message may be null.
 */
public final class Status implements Serializable {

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
    result = 31 * (31 + result) + g.c(code);
    return result;
  }

  @Override
  public String toString() {
    return "status: " + f_2.d(code) + "\n" +
            "message: " + message;
  }
}
