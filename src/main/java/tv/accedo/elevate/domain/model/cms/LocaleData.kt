/*
 * Serializable locale entry whose two fields both have defaults, so either may be absent when
 * decoding.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class LocaleData(
    val code: String = "",
    val displayName: String = ""
) {
    companion object {
        /**
         * Shared instance holding both default values.
         */
        val EMPTY = LocaleData()
    }
}
