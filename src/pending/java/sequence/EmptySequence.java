/*
 * Sequence that yields nothing: iteration gives an empty iterator, and selecting any index returns
 * this same empty instance.
 */
package sequence;

import java.util.Iterator;

import collections.EmptyIterator;

public final class EmptySequence implements Sequence, IndexedSequence {
   
   public static final EmptySequence INSTANCE = new EmptySequence();
   
   @Override
   public final Sequence select(int index) {
      return INSTANCE;
   }
   
   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
   
}
