/*
 * Two shared Disposable constants whose dispose does nothing, so repeated calls are harmless.
 */
package app.disposables;

import reactive.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    @Override
    public void dispose() {

    }

}
