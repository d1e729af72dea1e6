/*
 * Names an analytics event as a subtitle change and looks up the chosen track's label in the view
 * model state. It stores that label as the current language and puts it into both language fields.
 */
package app.player.controls

import analytics.AnalyticsEventBuilder
import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel

class SubtitleChangeTracker(
    private val index: Int,
    private val viewModel: BrightcoveViewModel,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.name = "subtitles.change"

        // Index -1 is recorded as N/A. Any other index must fall within subtitleTracks, or the
        // lookup throws.
        val language = if (index == -1) {
            "N/A"
        } else {
            viewModel.uiState.value.subtitleTracks[index]
        }

        viewModel.analyticsData.currentLanguage = language
        builder.put("currentLanguage", language)
        builder.put("selectedLanguage", language)
    }
}
