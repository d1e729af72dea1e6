package disposables;

/**
 * Interface for a resource that can be cancelled.
 */
public interface Disposable {

    /**
     * Cancels the disposable resource.
     */
    void dispose();

}
