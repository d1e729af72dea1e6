/*
 * Base for e_2 and g; every kind value stores a new ke.k_2 in a.
 */
package gi;

public class f_2 {
    public final ke.k_2 a;
    public int b;

    public f_2(int kind) {
        if (kind == 1) {
            this.a = new ke.k_2();
            return;
        }
        this.a = new ke.k_2();
    }
}
