// Stand-in for the Brightcove IMA plug-in with the IMA SDK's ad loading and playback (com.brightcove.ima, not served):
// for each video set on the view it asks the app for its ads requests (ADS_REQUEST_FOR_VIDEO, answered with the event's
// "adsRequests"), fetches each request's ad tag, reads it as a VMAP document with the app's com.brightcove.iabparser,
// and plays each ad break once the content reaches its offset (a pre-roll at once; post-rolls are not played): it asks
// for the content to pause, "plays" each linear ad of the break for its duration (nothing drawn, progress each second)
// and asks for the content to resume when the break ends. Its ads manager's ad player pauses and plays the current ad.
// A tag that can't be fetched or read fails (DID_FAIL_TO_PLAY_AD) and the content plays on.
package com.brightcove.ima

import android.os.Handler
import android.os.Looper
import com.brightcove.iabparser.vast.CreativeInfo
import com.brightcove.iabparser.vmap.AdBreak
import com.brightcove.iabparser.vmap.VMAP
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BaseVideoView
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import java.net.URL

/** Stand-in for GoogleIMAEventType: the plug-in's events. */
object GoogleIMAEventType {
    const val ADS_REQUEST_FOR_VIDEO = "adsRequestForVideo"
    const val CONTENT_PAUSE_REQUESTED = "contentPauseRequested"
    const val CONTENT_RESUME_REQUESTED = "contentResumeRequested"
    const val AD_LOADED = "adLoaded"
    const val DID_START_AD = "didStartAd"
    const val DID_PAUSE_AD = "didPauseAd"
    const val DID_RESUME_AD = "didResumeAd"
    const val AD_PROGRESS = "adProgress"
    const val DID_COMPLETE_AD = "didCompleteAd"
    const val ALL_ADS_COMPLETED = "allAdsCompleted"
    const val DID_FAIL_TO_PLAY_AD = "didFailToPlayAd"
}

/** Stand-in for GoogleIMAComponent: loads and plays the ads of the videos set on [videoView], through [emitter]. */
class GoogleIMAComponent(private val videoView: BaseVideoView, private val emitter: EventEmitter) {
    private val main = Handler(Looper.getMainLooper())
    private val breaks = mutableListOf<AdBreak>()
    private var adTick: Runnable? = null
    private var adMedia: AdMediaInfo? = null
    private var adPaused = false
    private var request = 0

    /** Stand-in for the plug-in's ads manager: whether an ad plays, and the ad player. */
    val adsManager = AdsManager()

    inner class AdsManager {
        val isPlayingAd: Boolean get() = adTick != null && !adPaused
        val adPlayer = AdPlayer()
    }

    /** Stand-in for the ad player: pauses and plays the current ad (another ad's media is ignored). */
    inner class AdPlayer {
        val currentAdMediaInfo: AdMediaInfo? get() = adMedia
        val defaultAdMediaInfo = AdMediaInfo("")

        fun pauseAd(media: AdMediaInfo) {
            if (media !== adMedia || adPaused) return
            adPaused = true
            adTick?.let(main::removeCallbacks)
            emitter.emit(GoogleIMAEventType.DID_PAUSE_AD)
        }

        fun playAd(media: AdMediaInfo) {
            if (media !== adMedia || !adPaused) return
            adPaused = false
            adTick?.let { main.postDelayed(it, TICK_MS.toLong()) }
            emitter.emit(GoogleIMAEventType.DID_RESUME_AD)
        }
    }

    init {
        emitter.on(EventType.DID_SET_VIDEO) { requestAds() }
        emitter.on(EventType.PROGRESS) { playBreakAt(it.getLongProperty("playheadPositionLong")) }
    }

    private fun requestAds() {
        val current = ++request
        breaks.clear()
        adTick?.let(main::removeCallbacks)
        adTick = null
        adMedia = null
        emitter.request(GoogleIMAEventType.ADS_REQUEST_FOR_VIDEO, mapOf("video" to videoView.currentVideo!!)) { response ->
            val tags = (response.properties["adsRequests"] as? List<*>).orEmpty()
                .mapNotNull { (it as? AdsRequest)?.adTagUrl?.takeIf(String::isNotBlank) }
            Thread {
                val loaded = tags.map { tag -> runCatching { VMAP(URL(tag).readText()).apply { parse() }.adBreakList } }
                main.post {
                    if (current != request) return@post
                    loaded.forEach { result ->
                        result.onSuccess { breaks += it }
                            .onFailure { emitter.emit(GoogleIMAEventType.DID_FAIL_TO_PLAY_AD, mapOf("error" to it)) }
                    }
                    playBreakAt(videoView.currentPositionLong)
                }
            }.start()
        }
    }

    /** Plays the first break due at [position] (ms of content), unless an ad plays. */
    private fun playBreakAt(position: Long) {
        if (adTick != null) return
        val due = breaks.firstOrNull { it.timeOffsetAsPosition in 0..position } ?: return
        breaks.remove(due)
        val ads = due.creativeInfoList.filter { it.duration > 0 }
        if (ads.isEmpty()) return
        emitter.emit(GoogleIMAEventType.CONTENT_PAUSE_REQUESTED)
        playAd(ads, 0)
    }

    private fun playAd(ads: List<CreativeInfo>, index: Int) {
        val ad = ads[index]
        adMedia = AdMediaInfo(ad.id)
        adPaused = false
        emitter.emit(GoogleIMAEventType.AD_LOADED, mapOf("adEvent" to adEvent(ad, index + 1, ads.size)))
        emitter.emit(GoogleIMAEventType.DID_START_AD)
        var played = 0
        adTick = object : Runnable {
            override fun run() {
                played = minOf(played + TICK_MS, ad.duration)
                emitter.emit(GoogleIMAEventType.AD_PROGRESS, mapOf("playheadPositionLong" to played.toLong()))
                if (played < ad.duration) return run { main.postDelayed(this, TICK_MS.toLong()) }
                emitter.emit(GoogleIMAEventType.DID_COMPLETE_AD)
                if (index + 1 < ads.size) return playAd(ads, index + 1)
                adTick = null
                adMedia = null
                emitter.emit(GoogleIMAEventType.ALL_ADS_COMPLETED)
                emitter.emit(GoogleIMAEventType.CONTENT_RESUME_REQUESTED)
            }
        }.also { main.postDelayed(it, TICK_MS.toLong()) }
    }

    /**
     * The event here carries only an ad with its duration in seconds and its pod position; the IMA
     * SDK's AdEvent also has a type, and its Ad also has an id, a title and more.
     */
    private fun adEvent(creative: CreativeInfo, position: Int, total: Int) = object : AdEvent {
        override val ad = object : Ad {
            override val duration = creative.duration / 1000.0
            override val adPodInfo = object : AdPodInfo {
                override val totalAds = total
                override val adPosition = position
            }
        }
    }

    private companion object {
        const val TICK_MS = 1_000
    }
}
