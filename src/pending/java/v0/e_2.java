/*
 * Declares c, taking a key, and b, taking a key, content, a composer and flags.
 */
package v0;

import je.Unit;
import we.Function2;

public interface e_2 {
    public void c(Object key);

    public void b(Object key, Function2<? super n0.i_2, ? super Integer, Unit> content, n0.i_2 composer, final int flags);
}
