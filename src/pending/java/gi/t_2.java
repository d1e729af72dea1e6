/*
 * Iterates values that follow one another with no separator, decoding each through a new l0_2 over
 * the shared lexer until the lexer reports end of input.
 */
package gi;

import java.util.Iterator;

public final class t_2<T> implements Iterator<T>, xe.a_2 {
    public final fi.a_2 a;
    public final j0_2 b;
    public final ai.b_2<T> c;

    public t_2(fi.a_2 json, j0_2 lexer, ai.c_2 deserializer) {
        this.a = json;
        this.b = lexer;
        this.c = deserializer;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.b.y() != 10;
    }

    @Override // java.util.Iterator
    public final T next() {
        // No comma is consumed here, unlike the array iterator.
        return new l0_2(this.a, 1, this.b, this.c.getDescriptor(), null).G(this.c);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
