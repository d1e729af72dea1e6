/*
 * Writes a value of type T to an encoder, described by a descriptor.
 */
package serialization2;

import descriptors.SerialDescriptor;

import encoding.Encoder;

public interface Serializer<T> {
    SerialDescriptor getDescriptor();
    void serialize(final Encoder encoder, final T value);
}
