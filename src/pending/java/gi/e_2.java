/*
 * Shared singleton of f_2 created with kind 0, reached through c.
 */
package gi;

public final class e_2 extends f_2 {
    public static final e_2 c = new e_2();

    public e_2() {
        super(0);
    }
}
