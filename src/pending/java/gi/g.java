/*
 * Shared singleton of f_2 created with kind 1, reached through c.
 */
package gi;

public final class g extends f_2 {
    public static final g c = new g();

    public g() {
        super(1);
    }
}
