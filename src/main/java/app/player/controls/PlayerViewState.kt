/*
 * Holds, as one immutable value, what the player screen shows and depends on: intro and credit
 * markers, subtitle, audio and quality tracks with their selected indices, ad playback status,
 * visibility flags for controls, dialogs and buttons, and the content's identity and tokens. Every
 * field has a default, so a no-argument instance is complete. As a data class it compares by value
 * and offers copy for deriving changed states.
 */
package app.player.controls

import app.elevate.theme.ElevateColors
import app.locale.Localization as Localization2
import cast.CastCustomData
import com.google.android.exoplayer2.Format
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.feature.player.brightcove.ContentState

/**
 * Selected subtitle and quality indices default to -1 and startWatchingTime to -1, while
 * selectedAudioTrackIndex defaults to 0, and isAutoPlayNext is the only flag that starts true.
 * Each quality track pairs a String with an ExoPlayer Format.
 */
data class PlayerViewState (

    val theme: ElevateColors = ElevateColors(),
    val introStartTimeMs: Long = 0,
    val introEndTimeMs: Long = 0,
    val creditStartTimeMs: Long = 0,
    val isError: Boolean = false,
    val isTrailer: Boolean = false,
    val localeCode: String = "",
    val startWatchingTime: Long = -1,
    val selectedSubtitleTrackIndex: Int = -1,
    val subtitleTracks: List<String> = emptyList(),
    val selectedVideoQualityIndex: Int = -1,
    val qualityTracks: List<Pair<String, Format>> = emptyList(),
    val selectedAudioTrackIndex: Int = 0,
    val audioTracks: List<String> = emptyList(),
    val audioTracksKeys: List<String> = emptyList(),
    val mediaControlVisibility: Boolean = false,
    val localization: Localization2 = Localization2.DEFAULT,
    val skipIntroButtonVisibility: Boolean = false,
    val nextEpisodeCounterVisibility: Boolean = false,
    val timeRemainingForNextEpisodeSec: Int = 0,
    val isAutoPlayNext: Boolean = true,
    val isLiveContent: Boolean = false,
    val isStarzplayContent: Boolean = false,
    val showAdsControls: Boolean = false,
    val adPlaying: Boolean = false,
    val adMute: Boolean = false,
    val isAdPaused: Boolean = false,
    val isBuffering: Boolean = false,
    val adDuration: Double = 0.0,
    val currentAdPosition: Int = 0,
    val totalAds: Int = 0,
    val adProgress: Int = 0,
    val kid: String = "",
    val starzplayToken: String = "",
    val showTitle: String = "",
    val adTagUrl: String = "",
    val muid: String = "",
    val videoErrorState: ContentState? = null,
    val showTrackSelectorDialog: Boolean = false,
    val showErrorDialog: Boolean = false,
    val showAdCloseButton: Boolean = false,
    val castCustomData: CastCustomData? = null,
    val media: Media? = null,
    val lastUpdateUtc: Long = 0,
)
