/*
 * Session-bearing value that exposes its raw bytes and a decoded object.
 */
package serialization2;

public interface BinaryValue extends SessionProvider {
    byte[] getBytes();
    Object getValue();
}
