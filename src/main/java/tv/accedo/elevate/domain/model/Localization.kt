/*
 * Localization holds the layout direction and a string map; EMPTY gives LTR with no strings as a
 * default.
 */
package tv.accedo.elevate.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Localization(
    val layoutDirection: Directionality,
    val strings: Map<String, String>
) {
    companion object {
        val EMPTY = Localization(
            layoutDirection = Directionality.LTR,
            strings = emptyMap()
        )
    }
}
