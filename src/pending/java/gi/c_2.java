/*
 * Exposes a char array as a CharSequence whose length is b, which may be set below the array size
 * so that only a prefix is used.
 */
package gi;

public final class c_2 implements CharSequence {
    public final char[] a;
    public int b;

    public c_2(char[] chars) {
        this.a = chars;
        this.b = chars.length;
    }

    @Override // java.lang.CharSequence
    public final char charAt(int index) {
        return this.a[index];
    }

    @Override // java.lang.CharSequence
    public final int length() {
        return this.b;
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int startIndex, int endIndex) {
        // The end index is clamped to b; with b = 5, subSequence(1, 8) covers indexes 1 to 4.
        return mh.o_2.h0(this.a, startIndex, Math.min(endIndex, this.b));
    }

    @Override
    public final String toString() {
        int length = this.b;
        return mh.o_2.h0(this.a, 0, Math.min(length, length));
    }
}
