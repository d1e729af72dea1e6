/*
 * Reads a value of type T from a decoder, described by a descriptor.
 */
package serialization2;

import descriptors.SerialDescriptor;

import encoding.Decoder;

public interface Deserializer<T> {
    T deserialize(final Decoder decoder);
    SerialDescriptor getDescriptor();
}
