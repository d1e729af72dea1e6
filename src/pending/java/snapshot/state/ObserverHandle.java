/*
 * Disposable handle for a callback that takes a Set and a StateSnapshot. dispose removes that
 * callback from SnapshotRegistry.observers while holding SnapshotRegistry.lock, so the removal is
 * serialized with other code that holds that lock.
 */
package snapshot.state;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserverHandle implements SnapshotDisposable {
    public final Function2<Set<? extends Object>, StateSnapshot, Unit> observer;

    public ObserverHandle(Function2<? super Set<? extends Object>, ? super StateSnapshot, Unit> observer) {
        // The double cast only widens the generic type; the same function object is kept, which
        // lets dispose find it in the registry.
        this.observer = (Function2<Set<? extends Object>, StateSnapshot, Unit>) (Function2) observer;
    }

    @Override
    public final void dispose() {
        Function2 observer = this.observer;
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.observers.remove(observer);
        }
    }
}
