/*
 * UI state for a rating dialog: whether it shows, plus a pair of strings naming the content to
 * rate.
 */
package app.common

data class ContentRatingState(
    val showRatingDialog: Boolean = false,
    val contentToRate: Pair<String, String> = Pair("", "")
)
