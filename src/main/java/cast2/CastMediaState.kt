/*
 * Immutable snapshot of cast media: its metadata, playback state, progress, duration and ad and
 * live flags.
 */
package cast2

import com.google.android.gms.cast.MediaInfo

public data class CastMediaState(
    val mediaData: CastMediaData,
    val playerState: PlaybackState,
    val progress: Long,
    val duration: Long,
    val isPLayingAd: Boolean,
    val isLive: Boolean,
) {
    public companion object {
        /**
         * Empty media and unknown playback state, with progress and duration both set to the Cast
         * SDK's unknown-duration value.
         */
        public val DEFAULT: CastMediaState =
            CastMediaState(CastMediaData.EMPTY, PlaybackState.UNKNOWN, MediaInfo.UNKNOWN_DURATION, MediaInfo.UNKNOWN_DURATION, false, false)
    }
}
