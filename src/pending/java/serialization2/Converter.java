/*
 * Session-bearing converter between strings and objects using a given serializer.
 */
package serialization2;

public interface Converter extends SessionProvider {
     Object decode(final KSerializer serializer, final String string);
     String encode(final KSerializer serializer, final Object value);
}
