/*
 * Unchecked argument error for serialization, which can carry a SerializationError as its cause.
 */
package serialization2;

public class SerializationException extends IllegalArgumentException {
    public SerializationException(String message) {
        super(message);
    }
    public SerializationException(final String message, final SerializationError cause) {
        super(message, cause);
    }
}
