/*
 * Extends Metadata with a page index that starts at 0 and a page size that defaults to 20.
 */
package app.status;

public final class PagedMetadata extends Metadata{
  public int page = 0;
  public int pageSize = 20;

  public PagedMetadata(){
    super();
  }

  public PagedMetadata(Metadata metadata){
    // Copies only the three Metadata fields. Page and pageSize keep 0 and 20, even when the source
    // is a PagedMetadata.
    super(metadata);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PagedMetadata)) return false;
    // The inherited fields must match before the paging fields are compared.
    if(!super.equals(o)) return false;
    PagedMetadata that = (PagedMetadata) o;
    if (this.page != that.page) return false;
    if (this.pageSize != that.pageSize) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + page;
    result = 31 * result + pageSize;
    return result;
  }
}
