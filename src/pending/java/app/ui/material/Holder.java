/*
 * Generic type with no members; an instance carries nothing but its type.
 */
package app.ui.material;

public final class Holder<T> {
}
