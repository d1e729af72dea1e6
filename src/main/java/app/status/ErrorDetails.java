/*
 * Pairs an error code with a display name as a serializable value that is compared field by field;
 * either field may be null.
 */
package app.status;

import java.io.Serializable;

public final class ErrorDetails implements Serializable {
  public final String code;
  public final String displayName;

  public ErrorDetails(String code, String displayName) {
    this.code = code;
    this.displayName = displayName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ErrorDetails)) return false;
    ErrorDetails that = (ErrorDetails) o;
    // A null field equals only a null in the same field of the other object.
    if (code != null ? !code.equals(that.code) : that.code != null) return false;
    if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Null fields count as 0.
    int result = code != null ? code.hashCode() : 0;
    result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each field goes on its own line, and null prints as "null".
    return "code: " + code + "\n" +
            "displayName: " + displayName;
  }
}
