/*
 * Event type for the view-all screen with one variant, a request for the next page at a given
 * offset. Two requests are equal exactly when their offsets match, so they compare and hash by
 * value.
 */
package app.viewall;

public interface ViewAllEvent {

  final class OnLoadNextPage implements ViewAllEvent {
    public final int offset;

    public OnLoadNextPage(int offset) {
      this.offset = offset;
    }

    @Override
    public String toString() {
      return "OnLoadNextPage(offset=" + this.offset + ")";
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(this.offset);
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else {
        if (other instanceof ViewAllEvent.OnLoadNextPage) {
          ViewAllEvent.OnLoadNextPage that = (ViewAllEvent.OnLoadNextPage)other;
          return this.offset == that.offset;
        } else {
          return false;
        }
      }
    }
  }

}
