/*
 * Iterator that is also AutoCloseable; close is redeclared without checked exceptions, so
 * try-with-resources needs no catch.
 */
package app.util.collect;

import java.util.Iterator;

public interface AutoCloseableIterator<E> extends Iterator<E>, AutoCloseable {
   @Override
   void close();
}
