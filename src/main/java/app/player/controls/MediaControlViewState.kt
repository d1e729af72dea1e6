/*
 * Holds the control bar's duration and progress, as display strings and raw longs.
 */
package app.player.controls

data class MediaControlViewState(
    val duration: String = "",
    val progress: String = "",
    val durationLong: Long = 0,
    val progressLong: Long = 0
)
