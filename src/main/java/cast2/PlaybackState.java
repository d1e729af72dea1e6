/*
 * Six playback states, from unknown and idle through loading, buffering, playing and paused.
 */
package cast2;

public enum PlaybackState {
    UNKNOWN,
    IDLE,
    LOADING,
    BUFFERING,
    PLAYING,
    PAUSED
}
