/*
 * One-method callback taking an update value, a source Map and a target LinkedHashMap.
 */
package app.ui.material;

import java.util.LinkedHashMap;
import java.util.Map;

public interface AnchorsUpdater<T> {

    public void update(Object update, Map sourceNodes, LinkedHashMap targetNodes);
}
