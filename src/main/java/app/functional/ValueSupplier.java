/*
 * Functional type that produces a value of type T on each call and takes no input.
 */
package app.functional;

@FunctionalInterface
public interface ValueSupplier<T> {
    T get();
}
