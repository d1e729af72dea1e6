/*
 * Routes Brightcove player events and ExoPlayer bandwidth samples into a BrightcoveViewModel. Each
 * instance is fixed to one kind of handling by the integer eventType given at construction, so
 * processEvent branches on that constant rather than on anything inside the event. The handlers
 * change shared view-model state (queryParams, uiState, errorState and the single loadJob slot),
 * and many cases also pass a tracker object to Analytics. Cases 1 and 12 can start the
 * next-episode coroutine, and cases 6 and 7 cancel and clear it. Case 12 starts a countdown only
 * while loadJob is null, so the slot must be cleared before a new countdown can begin.
 */
package app.player.controls

import analytics.Analytics
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel
import tv.accedo.elevate.feature.player.brightcove.ContentState

/**
 * Handles Brightcove player and ad events by updating [BrightcoveViewModel] state and forwarding to analytics.
 *
 * @property eventType Selects which event handling this listener performs
 * @property viewModel ViewModel instance to route events to
 */
class BrightcoveEventRouter(
    val eventType: Int,
    val viewModel: BrightcoveViewModel
) : BandwidthMeter.EventListener, EventListener {

    /**
     * Handles bandwidth measurement events from ExoPlayer.
     *
     * Stores the elapsed time as "position" and the bitrate estimate in the view model's query parameters.
     *
     * @param elapsedMs Time elapsed during measurement in milliseconds
     * @param bytes Number of bytes transferred
     * @param bitrate Measured bitrate in bits per second
     */
    override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
        // The "position" key gets the sample's measurement time, not a playback position. Each new
        // sample overwrites both keys.
        viewModel.queryParams["position"] = elapsedMs.toString()
        viewModel.queryParams["bitrate"] = bitrate.toString()
    }

    /**
     * Handles a Brightcove [Event] according to [eventType].
     *
     * Updates the ViewModel StateFlows and forwards tracking data to analytics,
     * including the next-episode autoplay and skip intro countdown.
     *
     * @param event The Brightcove event to process
     */
    override fun processEvent(event: Event?) {
        // Every branch except 6, 7, 9 to 11 and 13 to 22 dereferences event with !!, so a null
        // event throws there. Cases 9, 10, 12, 18 and 19 also use !!, but 18 and 19 catch the
        // failure inside runCatching.
        when (eventType) {
            1 -> {
                Analytics.instance.track(PlaybackCompleteTracker2(viewModel))

                // Autoplay runs only when the setting is on and the media reports a next item. In
                // every other case errorState becomes Empty.
                if (viewModel.observeState().value.isAutoPlayNext &&
                    viewModel.observeState().value.media?.hasNext() == true
                ) {
                    viewModel.loadJob?.cancel()
                    // Any earlier job is cancelled first so the slot holds one job. The delay
                    // argument is 0L, where case 12 passes the milliseconds left in the credit
                    // window.
                    viewModel.loadJob = viewModel.uiScope.launch { PlayNextEpisodeCoroutine(0L, viewModel) }
                } else {
                    viewModel.errorState.update { ContentState.Empty }
                }
            }
            2 -> {
                viewModel.updatePlayheadPosition(event!!)
                Analytics.instance.track(PlaybackPlayTracker(viewModel))
            }
            3 -> {
                viewModel.updatePlayheadPosition(event!!)
                Analytics.instance.track(PauseEvent(viewModel))
            }
            4 -> {
                viewModel.updatePlayheadPosition(event!!)
                Analytics.instance.track(SeekEvent(viewModel))
            }
            5 -> {
                viewModel.updatePlayheadPosition(event!!)
                Analytics.instance.track(BufferingEvent(viewModel))
            }
            6 -> {
                // Setting loadJob to null as well as cancelling it matters because case 12
                // launches a countdown only when loadJob is null.
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
            }
            7 -> {
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
            }
            8 -> {
                // This is not inside runCatching, so a missing or non-Exception "error" property
                // throws out of processEvent.
                val error = event!!.properties["error"] as Exception
                val isLive = viewModel.observeState().value.isLiveContent
                val isAndroidTV = viewModel.connectivityState.value

                // The first matching branch wins. An HttpDataSourceException maps to the live
                // variant only when both flags are true, and otherwise to the playback variant.
                // The BehindLiveWindowException check looks only at the direct cause, and only
                // when the error itself is not an HttpDataSourceException.
                val errorType = when {
                    error is HttpDataSource.HttpDataSourceException && (isLive && isAndroidTV)
                        -> PlaybackError.AndroidTvLiveHttpDataSourceException
                    error is HttpDataSource.HttpDataSourceException
                        -> PlaybackError.AndroidTvPlaybackHttpDataSourceException
                    error.cause is BehindLiveWindowException
                        -> PlaybackError.LiveStreamHttpException
                    else
                        -> PlaybackError.UnknownError
                }

                // Both HTTP variants set Idle, and a behind-live-window cause sets Unknown.
                // UnknownError leaves errorState as it was, but the error is still tracked below.
                when (errorType) {
                    PlaybackError.AndroidTvPlaybackHttpDataSourceException ->
                        viewModel.errorState.update { ContentState.Idle }
                    PlaybackError.AndroidTvLiveHttpDataSourceException ->
                        viewModel.errorState.update { ContentState.Idle }
                    PlaybackError.LiveStreamHttpException ->
                        viewModel.errorState.update { ContentState.Unknown }
                    else -> {}
                }
                Analytics.instance.track(ErrorTrackingLambda2(event, viewModel))
            }
            9 -> {
                // These values come from the ad's pod info. For example, the second ad of three
                // gives adPosition 2 and totalAds 3. The state is set to paused with the ad
                // controls shown.
                val intListener = event!!.getProperty("adEvent") as AdEvent
                val totalAds = intListener.ad.adPodInfo.totalAds
                val adDuration = intListener.ad.duration
                val adPosition = intListener.ad.adPodInfo.adPosition
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        showAdsControls = true,
                        adPlaying = false,
                        isAdPaused = true,
                        adDuration = adDuration,
                        currentAdPosition = adPosition,
                        totalAds = totalAds
                    )
                }
            }
            10 -> {
                // Reads the property stored under the key "playheadPositionLong" as a Long and
                // converts it to Int. Case 12 reads the same key with getLongProperty.
                val playhead = event!!.getLongProperty("playheadPositionLong").toInt()
                // toInt keeps only the low 32 bits, so positions beyond the Int range would wrap.
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        adProgress = playhead
                    )
                }
            }
            11 -> {
                // Cases 11 and 13 make the same change: the ad controls are hidden and no ad is
                // playing or paused.
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        showAdsControls = false,
                        adPlaying = false,
                        isAdPaused = false
                    )
                }
            }
            12 -> {
                val playhead = event!!.getLongProperty("playheadPositionLong")

                // Skip intro and next episode countdown logic
                viewModel.observeState().value
                    .takeIf { !it.isLiveContent && !it.isTrailer }
                    ?.let { state ->
                        val introStart = state.introStartTimeMs
                        val introDuration = viewModel.skipIntroIntervalMs
                        // The range is closed at both ends. For example, with introStart 30000 and
                        // an interval of 10000, the button shows from 30000 to 40000 ms inclusive.
                        val showSkipIntro = playhead in introStart..(introStart + introDuration)

                        val creditStart = state.creditStartTimeMs
                        val creditDuration = viewModel.nextEpisodeCountdownMs
                        val isInCreditInterval = playhead in creditStart..(creditStart + creditDuration)
                        // For example, creditStart 600000, a countdown of 10000 and playhead
                        // 602500 leave 7500 ms, and ceil(7.5) gives 8 seconds. This value is
                        // computed and stored even outside the interval. Before the interval it
                        // exceeds the countdown length, and after it the result is zero or
                        // negative.
                        val countDownRemaining = ceil(((creditStart + creditDuration) - playhead) / 1000.0).toInt()
                        val autoPlayEnabledAndHasNext = state.isAutoPlayNext && (state.media?.hasNext() == true)

                        // This update runs on every event of this type for content that is neither
                        // live nor a trailer. The counter is visible only inside the credit
                        // interval and only when autoplay has a next item.
                        viewModel.uiState.update { currentState ->
                            currentState.copy(
                                skipIntroButtonVisibility = showSkipIntro,
                                nextEpisodeCounterVisibility = isInCreditInterval && autoPlayEnabledAndHasNext,
                                timeRemainingForNextEpisodeSec = countDownRemaining
                            )
                        }

                        // isAutoPlayNext is read again from the current state instead of the
                        // snapshot. Because loadJob must be null, a countdown starts once and
                        // stays until case 6 or 7 clears the slot, which makes the cancel on the
                        // next line a no-op.
                        if (viewModel.observeState().value.isAutoPlayNext && isInCreditInterval &&
                            state.media?.hasNext() == true &&
                            viewModel.loadJob == null
                        ) {
                            viewModel.loadJob?.cancel()
                            viewModel.loadJob = viewModel.uiScope.launch {
                                // The delay is the time left until the credit window ends, for
                                // example 7500 ms in the case above.
                                PlayNextEpisodeCoroutine(
                                    (creditStart + creditDuration) - playhead,
                                    viewModel
                                )
                            }
                        }
                    }
            }
            13 -> {
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        showAdsControls = false,
                        adPlaying = false,
                        isAdPaused = false
                    )
                }
            }
            14 -> {
                // An ad is playing: the controls are shown and the paused flag is cleared.
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        showAdsControls = true,
                        adPlaying = true,
                        isAdPaused = false
                    )
                }
            }
            15 -> {
                // An ad is paused: the controls stay shown, with adPlaying off and isAdPaused on.
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        showAdsControls = true,
                        adPlaying = false,
                        isAdPaused = true
                    )
                }
            }
            16 -> {
                // Cases 16 and 17 only switch the buffering flag on and off.
                viewModel.uiState.update { currentState ->
                    currentState.copy(isBuffering = true)
                }
            }
            17 -> {
                viewModel.uiState.update { currentState ->
                    currentState.copy(isBuffering = false)
                }
            }
            18 -> {
                // The cast to List<String> does not check element types, so a non-String element
                // fails later inside map. runCatching catches that failure, and a null event, and
                // logs it at debug level, leaving uiState unchanged.
                runCatching {
                    val subtitleTracks = event!!.properties["languages"] as? List<String>
                    viewModel.uiState.update { currentState ->
                        currentState.copy(
                            subtitleTracks = if (!subtitleTracks.isNullOrEmpty()) {
                                // Each language tag becomes its display name in the device's
                                // default locale, for example "fr" becomes "French" on an English
                                // device.
                                subtitleTracks.map { Locale.forLanguageTag(it).displayLanguage }
                            } else emptyList()
                        )
                    }
                }.onFailure { error ->
                    Timber.tag("BrightcoveController")
                        .d(error, "Wrong type of TRACKS in SubtitleTracks event ${error.message}")
                }
            }
            19 -> {
                runCatching {
                    // Drops missing tracks and tracks reported as the text "null"
                    val eventTracks = (event!!.properties["tracks"] as? List<String?>)
                        ?.filterNotNull()
                        ?.filter { it != "null" }
                    val selectedTrack = event.properties["track"] as? String

                    viewModel.uiState.update { currentState ->
                        currentState.copy(
                            selectedAudioTrackIndex = if (!eventTracks.isNullOrEmpty() && selectedTrack.isNullOrEmpty()
                                    .not()
                            ) {
                                // The index refers to the filtered list and matches
                                // audioTracksKeys. For example, tracks ["en","null","es"] with
                                // track "es" filter to ["en","es"], giving index 1. A selection
                                // not found in the list gives -1. No tracks or no selection gives
                                // 0.
                                eventTracks.indexOf(selectedTrack)
                            } else 0,
                            audioTracks = if (!eventTracks.isNullOrEmpty()) {
                                eventTracks.map {
                                    Locale.forLanguageTag(it).displayLanguage
                                }
                            } else emptyList(),
                            audioTracksKeys = eventTracks ?: emptyList()
                        )
                    }
                }.onFailure { error ->
                    Timber.e(error, "Error: ${error.message}")
                    // A failure is logged twice, once as an error and once as a tagged warning.
                    // The audio track state stays as it was.
                    Timber.tag("BrightcoveController").w(error, "Wrong type of TRACKS in AudioTracks event")
                }
            }
            20 -> {
                // Cases 20 to 22 only send analytics. They never read the event, so a null event
                // is accepted here.
                Analytics.instance.track(PlaybackPlayTracker(viewModel))
            }
            21 -> {
                Analytics.instance.track(PlaybackCompleteTracker2(viewModel))
            }
            22 -> {
                Analytics.instance.track(BufferCompleteTracker(viewModel))
            }
            else -> {
                // Any eventType not listed above falls through to this branch, which needs a
                // non-null event.
                viewModel.updatePlayheadPosition(event!!)
                Analytics.instance.track(DefaultEvent(viewModel))
            }
        }
    }

}
