/*
 * Single-method test that answers a boolean for a given Disposable.
 */
package app.disposables;

import reactive.Disposable;

public interface DisposableCheck {

    boolean test(Disposable t) ;
}
