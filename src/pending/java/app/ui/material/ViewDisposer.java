/*
 * On dispose, detaches the wrapped ViewLayoutObserver from its view: the global layout listener is
 * removed only while listening is set, after which the flag is cleared, and the attach-state
 * listener is removed on every call, so a repeated dispose skips the first removal.
 */
package app.ui.material;

import androidx.compose.runtime.DisposableEffectResult;

public final class ViewDisposer implements DisposableEffectResult {
    public final ViewLayoutObserver listener;

    public ViewDisposer(ViewLayoutObserver layoutObserver) {
        this.listener = layoutObserver;
    }

    @Override
    public final void dispose() {
        ViewLayoutObserver observer = this.listener;
        if (observer.listening) {
            observer.view.getViewTreeObserver().removeOnGlobalLayoutListener(observer);
            observer.listening = false;
        }
        observer.view.removeOnAttachStateChangeListener(observer);
    }
}
