/*
 * Orders elements by getName through ListFactory.compareValues; as a raw Comparator it casts both
 * arguments, so a non-NamedCallable throws ClassCastException.
 */
package app.reflect.kotlin;

import app.media.util.ListFactory;
import app.members.NamedCallable;

import java.util.Comparator;

public final class NameComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ListFactory.compareValues(((NamedCallable) first).getName(), ((NamedCallable) second).getName());
   }
}
