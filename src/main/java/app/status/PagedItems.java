/*
 * Carries one page of JSON items along with the offset, limit and total that place it in a larger
 * list. The three ints go through default serialization. After them, writeObject appends the items
 * as a string, and readObject reads that string back in the same order and parses it into a new
 * array.
 */
package app.status;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public final class PagedItems implements Serializable {
  // JSONArray is not Serializable: the items are written as their JSON text and read back from it.
  public transient JSONArray items;
  public final int offset;
  public final int limit;
  public final int total;

  public PagedItems(JSONArray items, int offset, int limit, int total) {
    this.items = items;
    this.offset = offset;
    this.limit = limit;
    this.total = total;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    // This must come first, because readObject reads the default fields before the string. It
    // writes only the three ints.
    out.defaultWriteObject();
    // A null array is written as a null object, which readObject turns back into null.
    out.writeObject(items != null ? items.toString() : null);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    String json = (String) in.readObject();
    try {
      // The array is parsed anew from text, so it is a separate object from the one written.
      items = json != null ? new JSONArray(json) : null;
    } catch (JSONException e) {
      // Bad JSON is reported as InvalidObjectException, a subtype of IOException, which this
      // method is declared to throw.
      throw new InvalidObjectException(e.getMessage());
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PagedItems)) return false;
    PagedItems that = (PagedItems) o;
    if (this.offset != that.offset) return false;
    if (this.limit != that.limit) return false;
    if (this.total != that.total) return false;
    if (items != null ? !items.equals(that.items) : that.items != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = items != null ? items.hashCode() : 0;
    result = 31 * result + offset;
    result = 31 * result + limit;
    result = 31 * result + total;
    return result;
  }
}
