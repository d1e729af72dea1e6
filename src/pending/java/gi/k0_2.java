/*
 * One-method char source taking a buffer, an offset and a count, returning an int.
 */
package gi;

public interface k0_2 {
    int a(char[] buffer, int offset, int count);
}
