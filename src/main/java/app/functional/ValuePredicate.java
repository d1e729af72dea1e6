/*
 * Functional type that tests one value of type T and answers with a boolean.
 */
package app.functional;

@FunctionalInterface
public interface ValuePredicate<T> {
    boolean test(T value);
}
