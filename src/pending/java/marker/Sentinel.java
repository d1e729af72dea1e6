/*
 * A marker interface with one shared stateless implementation, DefaultSentinel.instance.
 */
package marker;

public interface Sentinel {

    final class DefaultSentinel implements Sentinel {
        public static final DefaultSentinel instance = new DefaultSentinel();
    }
}
