/*
 * Iterates the elements of one top-level JSON array, decoding each through a new l0_2 over the
 * shared lexer. hasNext watches for the closing token and, once it is seen, refuses a second array
 * after it. next reads a comma before every element except the first.
 */
package gi;

import java.util.Iterator;

public final class s_2<T> implements Iterator<T>, xe.a_2 {
    public final fi.a_2 a;
    public final j0_2 b;
    public final ai.b_2<T> c;
    /**
     * Set once the closing token is consumed; from then on hasNext returns false.
     */
    public boolean e;
    /**
     * True until the first element is read, so no comma is expected before it.
     */
    public boolean d;

    public s_2(fi.a_2 json, j0_2 lexer, ai.c_2 deserializer) {
        this.a = json;
        this.b = lexer;
        this.c = deserializer;
        this.d = true;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.e) {
            return false;
        }
        j0_2 lexer = this.b;
        boolean atEnd = true;
        // token 9 closes the wrapping array, token 10 is the end of input
        if (lexer.y() == 9) {
            this.e = true;
            lexer.i((byte) 9);
            // After the array only end of input is accepted without further checks; an array start
            // is reported as an error, and anything else is passed to lexer.r.
            if (lexer.y() != 10) {
                atEnd = false;
            }
            if (!atEnd) {
                if (lexer.y() == 8) {
                    a_2.t(lexer, "There is a start of the new array after the one parsed to sequence. ARRAY_WRAPPED mode doesn't merge consecutive arrays.\nIf you need to parse a stream of arrays, please use WHITESPACE_SEPARATED mode instead.", 0, null, 6);
                    throw null;
                }
                lexer.r();
            }
            return false;
        }
        // Reaching end of input before the closing token fails, expecting token 9.
        if (!(lexer.y() != 10) && !this.e) {
            lexer.u((byte) 9);
            throw null;
        }
        return true;
    }

    @Override // java.util.Iterator
    public final T next() {
        if (this.d) {
            this.d = false;
        } else {
            this.b.j(',');
        }
        return new l0_2(this.a, 1, this.b, this.c.getDescriptor(), null).G(this.c);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
