/*
 * Continuation for the suspending object read in g0_2.a, built around the reader f; e receives the
 * value it resumes with and g holds its state label.
 */
package gi;

import java.util.LinkedHashMap;

@pe.e_2(c = "kotlinx.serialization.json.internal.JsonTreeReader", f = "JsonTreeReader.kt", l = 23, m = "readObject")
public final class f0_2 extends pe.c_2 {
    public je.b_2 a;
    public g0_2 b;
    public LinkedHashMap c;
    public String d;
    public Object e;
    public int g;
    public final g0_2 f;

    public f0_2(g0_2 reader, ne.d_2<? super f0_2> continuation) {
        super((ne.d_2) continuation);
        this.f = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.e = result;
        // sign bit marks the call as a resumption
        this.g |= Integer.MIN_VALUE;
        // Re-enters g0_2.a with this continuation so it resumes from the saved label.
        return g0_2.a(this.f, null, this);
    }
}
