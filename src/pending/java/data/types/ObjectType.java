/*
 * Object value type with no elements, so instances differ only by their label.
 */
package data.types;

public final class ObjectType<E> extends AbstractValueType<E> {
    public ObjectType() {
        super();
    }

    @Override
    public final Object[] createElements() {
        return new Object[0];
    }
}
