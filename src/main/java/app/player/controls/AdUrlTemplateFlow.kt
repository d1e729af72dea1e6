/*
 * Turns a stream of media assets into an ad tag URL stored in the view model's UI state, emitting
 * Unit downstream after each update. Collecting it collects the source through a private
 * collector. That collector fills the placeholders of the view model's imaCustomVast template from
 * the asset, the device, the app package and the subscription manager. It also records whether the
 * asset is Starzplay content.
 */
package app.player.controls

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

internal class AdUrlTemplateFlow(
    private val source: Flow<MediaAsset?>,
    private val viewModel: BrightcoveViewModel,
    private val context: Context,
) : Flow<Unit> {
    private class AdUrlCollector(
        private val downstream: FlowCollector<Unit>,
        private val model: BrightcoveViewModel,
        private val context: Context,
    ) : FlowCollector<MediaAsset?> {
        /**
         * Genres are joined with commas, so Drama and Comedy give "Drama,Comedy", and ratings 12
         * and PG give "12,PG"; an empty or null list gives empty text.
         */
        override suspend fun emit(value: MediaAsset?) {
            // update writes the copied state to the state flow atomically; under contention the
            // lambda can run again, and each run draws a fresh random number.
            model.uiState.update { state ->
                state.copy(
                    adTagUrl = model.imaCustomVast
                        .replace("{random}", (0..Int.MAX_VALUE).random().toString())
                        .replace("{mediainfo.description}", value?.description.orEmpty())
                        .replace("{player.duration}", value?.duration.toString())
                        .replace("{mediainfo.id}", value?.id.orEmpty())
                        .replace("{DNT}", "1")
                        .replace("{APP_BUNDLE}", context.packageName)
                        .replace("{USER_AGENT}", model.deviceInfo.name)
                        .replace("{AUTOPLAY}", "1")
                        .replace("{APP_STORE_URL}", model.storeUrl)
                        .replace("{PLACEMENT}", "1")
                        .replace("{CONTENT_ID}", value?.id.orEmpty())
                        .replace(
                            "{CONTENT_EPISODE}",
                            if (value is Episode) value.episodeNumber.toString() else "",
                        )
                        .replace(
                            "{CONTENT_SERIES}",
                            if (value is Episode) value.showTitle else "",
                        )
                        .replace(
                            "{CONTENT_GENRE}",
                            value?.genres?.fold("") { acc, genre ->
                            if (acc.isNotEmpty()) "${acc},${genre.name}" else genre.name
                        }.orEmpty(),
                        )
                        .replace("{CONTENT_LIVESTREAM}", "0")
                        .replace(
                            "{RATING}",
                            value?.parentalRatings?.fold("") { acc, parentalRating ->
                            (if (acc.isNotEmpty()) "${acc}," else acc) + parentalRating.rating
                        }.orEmpty(),
                        )
                        .replace("{content_custom_3_param}", model.subscriptionManager.contentCustomParam())
                        .let { url ->
                            if (value != null && value.title != null) {
                                // This branch runs only with a non-null title; otherwise the
                                // {CONTENT_TITLE} placeholder stays unfilled in the URL.
                                url.replace("{CONTENT_TITLE}", value.title!!)
                            } else {
                                url
                            }
                        },
                    isStarzplayContent = value?.premiumContentType?.isStarzplay == true,
                )
            }
            // Because this emit comes after the update, a downstream collector already sees the
            // new adTagUrl in uiState.
            downstream.emit(Unit)
        }
    }

    /**
     * Each collection creates its own collector over the source, so every collector sets off its
     * own state updates.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(AdUrlCollector(collector, viewModel, context))
    }
}
