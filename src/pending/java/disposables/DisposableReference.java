/*
 * Holds a value that dispose casts to Runnable and runs at most once by swapping it atomically for
 * null; a null value counts as disposed.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public DisposableReference(T value) {
        super(value);
    }

    /**
     * @return true if this resource has been disposed
     */
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet hands the value to only one concurrent caller, which then runs it.
            Runnable run = (Runnable) getAndSet(null);
            if (run != null) {
                run.run();
            }
        }
    }
}
