/*
 * Generic value type with no elements, so instances differ only by their label.
 */
package data.types;

public final class GenericType<T> extends AbstractValueType<T> {
    public GenericType() {
        super();
    }

    @Override
    public final Object[] createElements() {
        return new Object[0];
    }
}
