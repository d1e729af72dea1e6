/*
 * Declares a value check, a keyed lookup, a map accessor, and f, which registers a provider under
 * a key.
 */
package v0;

import java.util.List;
import java.util.Map;

import we.Function0;

public interface i_2 {

    public interface a_2 {
        void unregister();
    }

    public boolean a(Object value);

    public Object e(String key);

    public Map<String, List<Object>> d();

    public a_2 f(String key, Function0<? extends Object> valueProvider);
}
