/*
 * Keeps a lifecycle owner and its observer paired, so that dispose() can detach that exact
 * observer from that owner's lifecycle.
 */
package tv.accedo.elevate.feature.login;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Removes the lifecycle observer again when the disposable effect leaves the composition. */
public final class LifecycleObserverHandle implements DisposableEffectResult {
    /**
     * Both fields are final and set in the constructor, so dispose() always acts on the pair it
     * was built with.
     */
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleEventObserver lifecycleObserver;

    public LifecycleObserverHandle(LifecycleOwner lifecycleOwner, LifecycleEventObserver lifecycleEventObserver) {
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleObserver = lifecycleEventObserver;
    }

    @Override
    public void dispose() {
        this.lifecycleOwner.getLifecycle().removeObserver(this.lifecycleObserver);
    }
}
