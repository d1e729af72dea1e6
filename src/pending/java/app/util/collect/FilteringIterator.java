/*
 * Wraps an iterator and yields only elements the predicate accepts. hasNext looks ahead, testing
 * and skipping rejected elements, then buffers the first match in pending with hasPending set;
 * next hands back that buffered element, or without one pulls from the delegate itself.
 */
package app.util.collect;

import app.functional.ValuePredicate;
import db.wrap.ElementPredicate;

import java.util.Iterator;
import java.util.Objects;

public final class FilteringIterator<E> implements Iterator<E> {
   public final Iterator<E> delegate;
   public final ValuePredicate<? super E> predicate;
   public E pending;
   public boolean hasPending;

   public FilteringIterator(Iterator iterator, ElementPredicate predicate) {
      Objects.requireNonNull(iterator);
      this.delegate = (Iterator<E>) iterator;
      this.predicate = (ValuePredicate<? super E>) predicate;
   }

   @Override
   public final boolean hasNext() {
      if (this.hasPending) {
         return true;
      } else {
         Iterator<E> iterator = this.delegate;

         E candidate;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            candidate = iterator.next();
         } while (!this.predicate.test(candidate));

         this.pending = candidate;
         this.hasPending = true;
         return true;
      }
   }

   @Override
   public final E next() {
      E element;
      if (this.hasPending) {
         element = this.pending;
         // Clearing pending drops the reference so the iterator does not retain a returned
         // element.
         this.pending = null;
         this.hasPending = false;
         return element;
      } else {
         element = this.delegate.next();
         if (this.predicate.test(element)) {
            return element;
         } else {
            // Each rejected element adds a recursive call; once the delegate is exhausted its next
            // ends the chain by throwing.
            return this.next();
         }
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
