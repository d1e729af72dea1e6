/*
 * Serializable holder for a single optional carrier string, null when absent.
 */
package login.model

import kotlinx.serialization.Serializable

@Serializable
data class Lookup(
    val carrier: String? = null
) {
    companion object {}
}
