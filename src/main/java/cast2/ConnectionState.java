/*
 * Five connection states, including having no device available and an unknown state.
 */
package cast2;

public enum ConnectionState {
    NOT_CONNECTED,
    CONNECTED,
    CONNECTING,
    NO_DEVICE_AVAILABLE,
    UNKNOWN
}
