/*
 * Holds an optional carrier string, null when the key is missing.
 */
package tv.accedo.elevate.domain.model.login

import kotlinx.serialization.Serializable

@Serializable
data class Lookup(
    val carrier: String? = null,
)
