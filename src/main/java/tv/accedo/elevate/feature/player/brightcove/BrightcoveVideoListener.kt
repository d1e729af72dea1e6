/*
 * Turns the result of a Brightcove catalog lookup into either a prepared video or an error state
 * on BrightcoveViewModel. Catalog errors become geo-blocked, no-internet, live-stream or
 * unavailable states. A found video is first flagged in uiState as Starzplay and/or live. Other
 * videos go straight to prepareVideo. Starzplay videos first decode stream details from a custom
 * field, fetch a content token, and read a key id from the stream manifest before preparing. Each
 * outcome is written through errorState.update, and on success the new value is whatever
 * prepareVideo returns.
 */
package tv.accedo.elevate.feature.player.brightcove

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.player.controls.ErrorTrackingLambda
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import java.io.InputStreamReader
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import app.availability.AvailabilityState
import timber.log.Timber
import tv.accedo.elevate.domain.model.StreamDetails

internal class BrightcoveVideoListener(private val viewModel: BrightcoveViewModel) : VideoListener() {
    override fun onError(errors: List<CatalogError>) {
        // Timber.tag applies only to the next log call on this thread, so it labels the Timber.e
        // call below.
        Timber.tag("brightcove_error")

        Timber.e(errors.toString())

        // If any one error in the list has subcode CLIENT_GEO, the result is GeoBlocked whatever
        // the connectivity state.
        if (errors.any { it.catalogErrorSubcode == "CLIENT_GEO" }) {
            viewModel.errorState.update { ContentState.GeoBlocked }
        } else {
            when {
                // This branch compares with Unavailable by equality, and the next uses an is-check
                // on Available. Any other availability state falls through to ContentUnavailable.
                viewModel.connectivityManager.getAvailabilityState() == AvailabilityState.Unavailable ->
                    viewModel.errorState.update { ContentState.NoInternet }

                // The live flag is read from viewModel.state here, not from the uiState that
                // onVideo writes.
                viewModel.connectivityManager.getAvailabilityState() is AvailabilityState.Available && viewModel.state.value.isLiveContent ->
                    viewModel.errorState.update { ContentState.LiveStreamError }

                else ->
                    viewModel.errorState.update { ContentState.ContentUnavailable }
            }
        }
    }

    override fun onVideo(video: Video?) {
        // With no video, the only choice is between NoInternet and ContentUnavailable, based on
        // current availability.
        if (video == null) {
            viewModel.errorState.update {
                if (viewModel.connectivityManager.getAvailabilityState() == AvailabilityState.Unavailable) {
                    ContentState.NoInternet
                } else {
                    ContentState.ContentUnavailable
                }
            }
        } else {
            // A missing external_source field gives null, and equals with null is false, so the
            // video is treated as non-Starzplay.
            val isStarzplay =
                "starzplay".equals(
                    video.customFields()?.get("external_source") as String?,
                    ignoreCase = true
                )
            val isLiveContent = video.isLiveVideo()
            // Both flags are stored before any async work, so they are set even when the token or
            // manifest step later fails.
            viewModel.uiState.update {
                it.copy(
                    isStarzplayContent = isStarzplay,
                    isLiveContent = isLiveContent
                )
            }

            if (isStarzplay) {
                // Gson returns null for a null JSON string, so a missing mpeg_streaming_details
                // field ends in ContentUnavailable below.
                val streamDetails: StreamDetails? =
                    BrightcoveViewModel.gson.value.fromJson(
                        video.customFields()?.get("mpeg_streaming_details") as String?,
                        StreamDetails::class.java
                    )

                val shouldBeLive = video.isLiveVideo()
                if (streamDetails == null) {
                    viewModel.errorState.update {
                        ContentState.ContentUnavailable
                    }
                } else {
                    // The token request runs in viewModelScope, so clearing the view model cancels
                    // it.
                    viewModel.viewModelScope.launch {
                        viewModel.sessionRepository.getStarzplayContentToken(streamDetails.protectionScheme, streamDetails.pid)
                            .onFailure {
                                // Cancellation is not a playback failure, so it changes no error
                                // state.
                                if (it !is CancellationException) {
                                    Timber.d("Error: ${it.message}", it)
                                    viewModel.errorState.update {
                                        ContentState.ContentUnavailable
                                    }
                                }
                            }
                            .onSuccess { drmToken ->
                                // Reads the default_KID of a ContentProtection element from the stream manifest
                                val drmKid =
                                    withContext(Dispatchers.IO) {
                                        try {
                                            // The manifest is fetched on the IO dispatcher and
                                            // read whole as UTF-8 text. The connection is
                                            // disconnected in finally, even if reading throws.
                                            val urlConnection = (URL(streamDetails.streamingUrl).openConnection() as HttpURLConnection)
                                            val result =
                                                try {
                                                    InputStreamReader(urlConnection.inputStream, Charsets.UTF_8).buffered().use {
                                                        it.readText()
                                                    }
                                                } finally {
                                                    urlConnection.disconnect()
                                                }

                                            val parser = Xml.newPullParser()
                                            parser.setInput(StringReader(result))
                                            var event = parser.eventType

                                            // Events are walked until the first ContentProtection
                                            // tag that has a default_KID attribute. That value
                                            // leaves the withContext block at once, and a manifest
                                            // without one yields an empty string.
                                            while (event != XmlPullParser.END_DOCUMENT) {
                                                if (event == XmlPullParser.START_TAG) {
                                                    if (parser.name == "ContentProtection") {
                                                        for (i in 0 until parser.attributeCount) {
                                                            val attributeName = parser.getAttributeName(i)
                                                            if (attributeName == "default_KID") {
                                                                return@withContext parser.getAttributeValue(i)
                                                            }
                                                        }
                                                    }
                                                }
                                                event = parser.next()
                                            }

                                            ""
                                        } catch (e: Exception) {

                                            // Network and parse failures are tracked and yield an
                                            // empty KID, the same as a manifest with no key id.
                                            Analytics.instance.track(ErrorTrackingLambda(e))
                                            ""
                                        }
                                    }

                                when {
                                    (drmKid.isNotEmpty() || shouldBeLive) && !drmToken.isNullOrEmpty() && streamDetails.streamingUrl.isNotEmpty() -> {
                                        // This branch needs a KID or a live video, plus a
                                        // non-empty token and a non-empty streaming URL. For
                                        // example, a live video with KID "" and token "t" is still
                                        // prepared, with kid stored as "".
                                        viewModel.uiState.update {
                                            it.copy(
                                                kid = drmKid,
                                                starzplayToken = drmToken
                                            )
                                        }

                                        // The property is set on the video before prepareVideo
                                        // receives it.
                                        video.properties["defaultUrl"] = "https://widevine-proxy.drm.technology/proxy"
                                        viewModel.errorState.update {
                                            viewModel.prepareVideo(viewModel, video)
                                        }
                                    }

                                    // This is reached only when the first branch failed. For
                                    // example, KID "", a non-live video and token "t" give
                                    // GeoBlocked. An empty streaming URL with an empty KID and a
                                    // token also lands here.
                                    drmKid.isEmpty() && !drmToken.isNullOrEmpty() -> {
                                        // A token was issued but the manifest has no content key id
                                        viewModel.errorState.update {
                                            ContentState.GeoBlocked
                                        }
                                    }

                                    else -> {
                                        // This covers a null or empty token, and also a found KID
                                        // with an empty streaming URL.
                                        viewModel.errorState.update {
                                            ContentState.ContentUnavailable
                                        }
                                    }
                                }
                            }
                    }
                }
            } else {
                // Non-Starzplay videos skip the token and manifest steps, and prepareVideo's
                // result becomes the new error state.
                viewModel.errorState.update {
                    viewModel.prepareVideo(viewModel, video)
                }
            }
        }
    }
}
