/*
 * Manages an AtomicReference slot holding a Disposable, with DISPOSED as a terminal marker whose
 * own dispose does nothing. setOnce stores a Disposable only into an empty slot. disposeAtomic
 * swaps in DISPOSED and disposes whatever was there, so any later setOnce disposes its argument
 * instead.
 */
package app.disposables;

import reactive.Disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {

    }

    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        Objects.requireNonNull(d, "d is null");
        boolean stored;
        // Retry while the compare fails but the field reads empty again
        for (;;) {
            if (field.compareAndSet(null, d)) {
                stored = true;
                break;
            }
            if (field.get() != null) {
                stored = false;
                break;
            }
        }
        // The slot already holds something, so d is disposed to avoid leaking it. The error hook
        // fires only when that something is a live Disposable, not DISPOSED.
        if (!stored) {
            d.dispose();
            if (field.get() != DISPOSED) {
                plugins.ErrorHooks.onError(new exceptions.AlreadySetException());
            }
            return false;
        }
        return true;
    }


    public static void disposeAtomic(AtomicReference field) {
        Disposable d = (Disposable) field.get();
        // The plain read skips the swap when the slot is already DISPOSED. getAndSet ensures only
        // one caller receives the previous value to dispose.
        if (d != DISPOSED) {
            d = (Disposable) field.getAndSet(DISPOSED);
            if (d != DISPOSED && d != null) {
                d.dispose();
            }
        }
    }

}
