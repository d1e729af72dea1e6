/*
 * Signals a failure with an int status code and optional detail text, both kept as fields and also
 * joined into the exception message.
 */
package app.status;

public final class StatusException extends Exception {
  public final String detailMessage;
  public final int statusCode;


  public StatusException(String detailMessage) {
    // Without an explicit code, 4 is used, so detail "timeout" gives the message "4 timeout".
    super(4 + " " + detailMessage);
    this.statusCode = 4;
    this.detailMessage = detailMessage;
  }

  public StatusException(int statusCode, Throwable cause){
    // The message is just the code, such as "7", and detailMessage stays null.
    super(String.valueOf(statusCode), cause);
    this.statusCode = statusCode;
    this.detailMessage = null;
  }

  public StatusException(int statusCode, String detailMessage, Exception cause) {
    super(statusCode + " " + detailMessage, cause);
    this.statusCode = statusCode;
    this.detailMessage = detailMessage;
  }

  @Override
  public String toString() {
    return "statusCode: " + statusCode + "\n" +
            "detailMessage: " + detailMessage;
  }
}
