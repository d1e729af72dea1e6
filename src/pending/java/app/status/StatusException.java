package app.status;

import androidx.appcompat.widget.z_2;

/**
 * Exception carrying a numeric status code; the message starts with that code's text form.
 */
public final class StatusException extends Exception {
  public final String detailMessage;
  public final int statusCode;


  /**
   * Single-message form always uses status code 4.
   */
  public StatusException(String detailMessage) {
    super(z_2.a(4) + " " + detailMessage);
    this.statusCode = 4;
    this.detailMessage = detailMessage;
  }

  public StatusException(int statusCode, Throwable cause){
    super(z_2.a(statusCode), cause);
    this.statusCode = statusCode;
    // No detail message here, so toString shows "null" for it.
    this.detailMessage = null;
  }

  public StatusException(int statusCode, String detailMessage, Exception cause) {
    super(z_2.a(statusCode) + " " + detailMessage, cause);
    this.statusCode = statusCode;
    this.detailMessage = detailMessage;
  }

  @Override
  public String toString() {
    return "statusCode: " + z_2.g(statusCode) + "\n" +
            "detailMessage: " + detailMessage;
  }
}
