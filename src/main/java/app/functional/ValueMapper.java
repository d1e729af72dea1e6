/*
 * Single-method functional type that maps one value of type T to a result of type R.
 */
package app.functional;

@FunctionalInterface
public interface ValueMapper<T, R> {
    R apply(T value);
}
