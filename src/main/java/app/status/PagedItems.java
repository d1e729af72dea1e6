package app.status;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * One page of JSON items with its position and the overall item count.
 */
public final class PagedItems implements Serializable {
  public final JSONArray items;
  public final int offset;
  public final int limit;
  public final int total;

  public PagedItems(JSONArray items, int offset, int limit, int total) {
    this.items = items;
    this.offset = offset;
    this.limit = limit;
    this.total = total;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PagedItems)) return false;
    PagedItems that = (PagedItems) o;
    if (this.offset != that.offset) return false;
    if (this.limit != that.limit) return false;
    if (this.total != that.total) return false;
    // JSONArray does not override equals, so two pages match only when they hold the same array
    // instance.
    if (items != null ? !items.equals(that.items) : that.items != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Combines items, offset, limit and total in that order.
    int result = items != null ? items.hashCode() : 0;
    result = 31 * result + offset;
    result = 31 * result + limit;
    result = 31 * result + total;
    return result;
  }
}
