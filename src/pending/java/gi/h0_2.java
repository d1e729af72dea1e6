/*
 * Output sink taking a single char, a long, or strings through b and c.
 */
package gi;

public interface h0_2 {
    void a(char c);

    void writeLong(long value);

    void b(String text);

    void c(String text);
}
