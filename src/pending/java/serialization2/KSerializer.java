/*
 * Joins serializer and deserializer, with one descriptor getter for both directions.
 */
package serialization2;

import descriptors.SerialDescriptor;

public interface KSerializer<T> extends Serializer<T>, Deserializer<T> {
    @Override
    SerialDescriptor getDescriptor();
}
