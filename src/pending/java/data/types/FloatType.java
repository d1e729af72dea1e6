/*
 * Float-typed value with no elements, so only its label tells instances apart.
 */
package data.types;

public final class FloatType extends AbstractValueType<Float> {
    public FloatType() {
        super();
    }

    @Override
    public final Object[] createElements() {
        return new Object[0];
    }
}
