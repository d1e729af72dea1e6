/*
 * Base expression type whose name comes from a fixed tag and whose kind is a constant. Subclasses
 * supply only createElements, whose array feeds equality and hashing along with the tag text, the
 * value class and the mutable label. ClassType is a separate expression that wraps a Class and has
 * no inner expression. Tag pairs a text with a flag and prints as its text.
 */
package data.types;

import app.media.util.ListFactory;

import java.util.Arrays;

import query.Expression;
import query.LabeledExpression;

public abstract class AbstractValueType<V> extends LabeledExpression<V> {

    public final Tag defaultTag = new Tag("random", false);

    public String label;

    public final Class<V> valueClass = (Class<V>) Float.class;


    public abstract Object[] createElements();

    @Override
    public final String getName() {
        return defaultTag.text;
    }

    @Override
    public final int getKind() {
        return 5;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final Class<V> getValueClass() {
        return valueClass;
    }

    @Override
    public final LabeledExpression withLabel(String label) {
        // Changes this instance in place and returns it, so its hash code and equality change
        // after relabelling.
        this.label = label;
        return this;
    }



    @Override
    public final int hashCode() {
        // Hashes the same four values that equals compares, using deepHashCode so the element
        // array is hashed by its contents.
        return Arrays.deepHashCode(new Object[]{defaultTag.text, valueClass, label, createElements()});
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractValueType) {
            AbstractValueType left = (AbstractValueType) o;
            if (!ListFactory.areEqual(defaultTag.text, left.defaultTag.text))
                return false;

            if (!ListFactory.areEqual(valueClass, left.valueClass))
                return false;

            if (!ListFactory.areEqual(label, left.label))
                return false;

            // Elements are compared by contents, so two different subclasses that both return
            // empty arrays and have the same label compare equal.
            return Arrays.deepEquals(createElements(), left.createElements());
        }

        return false;
    }

    public static final class ClassType<X> implements Expression<X> {

        public final Class<X> type;
        public ClassType(Class<X> type) {

            this.type = type;
        }

        @Override
        public final Class<X> getValueClass() {
            return this.type;
        }



        @Override
        public final Expression<X> getInner() {
            // A ClassType has no nested expression.
            return null;
        }

        @Override
        public final String getName() {
            return "";
        }

        @Override
        public final int getKind() {
            return 5;
        }
    }

    public static final class Tag {

        public final String text;
        public final boolean enabled;

        public Tag() {
            throw null;
        }

        public Tag(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }

        @Override
        public final String toString() {
            return this.text;
        }
    }

}
