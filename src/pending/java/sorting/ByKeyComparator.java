/*
 * Orders Item objects by their key field through ListFactory.compareValues; arguments that are not
 * Item objects fail the cast.
 */
package sorting;

import java.util.Comparator;

import app.media.util.ListFactory;

public final class ByKeyComparator<T> implements Comparator {
   @Override
   public final int compare(Object item1, Object item2) {
      int comparison = ListFactory.compareValues(((Item) item1).key, ((Item) item2).key);
      return comparison;
   }
}
