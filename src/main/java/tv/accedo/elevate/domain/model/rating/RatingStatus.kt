/*
 * Serializable set of rating outcomes, each carrying its string form in value.
 */
package tv.accedo.elevate.domain.model.rating

import kotlinx.serialization.Serializable

@Serializable
enum class RatingStatus(val value: String) {
    Rated("rated"),
    Dismissed("dismissed"),
    RemindLater("remind_later")
}
