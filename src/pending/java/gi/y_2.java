/*
 * Wraps one iterator as an lh.h_2; every iterator call returns that same object, so the elements
 * can be walked only once.
 */
package gi;

import java.util.Iterator;

public final class y_2 implements lh.h_2<Object> {
    public final Iterator a;

    public y_2(Iterator iterator) {
        this.a = iterator;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.a;
    }
}
