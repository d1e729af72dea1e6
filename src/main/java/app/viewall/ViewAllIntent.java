/*
 * Intent type for the view-all screen whose single variant asks for assets starting at an offset.
 */
package app.viewall;

public interface ViewAllIntent {

  final class FetchAssetsFromQuery implements ViewAllIntent {
    public final int offset;

    public FetchAssetsFromQuery(int offset) {
      this.offset = offset;
    }

    @Override
    public String toString() {
      return "FetchAssetsFromQuery(offset=" + this.offset + ")";
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(this.offset);
    }

    /**
     * Equality and the hash depend only on offset, so two FetchAssetsFromQuery(20) instances are
     * interchangeable as map keys or in distinctness checks.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else {
        if (other instanceof ViewAllIntent.FetchAssetsFromQuery) {
          ViewAllIntent.FetchAssetsFromQuery that = (ViewAllIntent.FetchAssetsFromQuery)other;
          return this.offset == that.offset;
        } else {
          return false;
        }
      }
    }
  }


}
