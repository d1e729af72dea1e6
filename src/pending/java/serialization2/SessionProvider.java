/*
 * Shared contract for types that expose a session getter.
 */
package serialization2;

public interface SessionProvider {
    android.support.v4.media.a_2 getSession();
}
