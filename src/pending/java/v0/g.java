/*
 * A disposable handle whose dispose passes registry b's a_6 map to a's a method, then removes key
 * c from b's b_4.
 */
package v0;

import java.util.List;
import java.util.Map;

import n0.t0_2;

public final class g implements t0_2 {
    public final f_2.c_2 a;
    public final f_2 b;
    public final Object c;

    public g(f_2.c_2 mapCleaner, f_2 registry, Object key) {
        this.a = mapCleaner;
        this.b = registry;
        this.c = key;
    }

    @Override
    public final void dispose() {
        Map<Object, Map<String, List<Object>>> componentMap = this.b.a_6;
        this.a.a(componentMap);
        this.b.b_4.remove(this.c);
    }
}
