/*
 * Holds a mutable, serializable record of an enabled flag, a timestamp and a label, compared and
 * hashed using all three fields.
 */
package app.status;

import java.io.Serializable;
import java.util.Date;

public class Metadata implements Serializable {
  public boolean enabled = false;
  public Date timestamp;
  public String label;

  public Metadata() {
  }

  public Metadata(String label) {
    this.label = label;
  }

  public Metadata(Metadata metadata) {
    // With a null source, the defaults stay: enabled is false, and timestamp and label are null.
    if (metadata != null){
      this.enabled = metadata.enabled;
      // The Date reference is shared, so changing it through one object is seen through the other.
      this.timestamp = metadata.timestamp;
      this.label = metadata.label;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Metadata)) return false;
    Metadata metadata = (Metadata) o;
    if (this.enabled != metadata.enabled) return false;
    if (timestamp != null ? !timestamp.equals(metadata.timestamp) : metadata.timestamp != null) return false;
    if (label != null ? !label.equals(metadata.label) : metadata.label != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from 1 or 0 for the flag, then folds in the other fields with multiplier 31.
    int result = enabled ? 1 : 0;
    result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    return result;
  }
}
