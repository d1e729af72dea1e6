/*
 * Adapts a Sequence to Iterable so it works in for-each loops, passing each iterator call to the
 * wrapped source.
 */
package sequence;

import java.util.Iterator;

import markers.SequenceMarker;

public final class SequenceWrapper implements Iterable<Object>, SequenceMarker {
   
   public final Sequence source;
   
   public SequenceWrapper(Sequence sequence) {
      source = sequence;
   }
   
   @Override
   public final Iterator<Object> iterator() {
      return source.iterator();
   }
   
}
