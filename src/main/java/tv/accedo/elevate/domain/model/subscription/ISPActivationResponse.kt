/*
 * Serializable activation reply carrying only an optional status string, null when not given.
 */
package tv.accedo.elevate.domain.model.subscription

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ISPActivationResponse(
    val status: String? = null
)
