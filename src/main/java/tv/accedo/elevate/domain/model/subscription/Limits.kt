/*
 * Serializable set of four limit values mapped from snake_case keys through @SerialName, each held
 * as a nullable string rather than a number.
 */
package tv.accedo.elevate.domain.model.subscription

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every constructor call must pass all four values, even when null.
 */
@Keep
@Serializable
data class Limits(
    @SerialName("rx_bytes")
    val rxBytes: String?,
    @SerialName("rxtx_bytes")
    val rxtxBytes: String?,
    @SerialName("tx_bytes")
    val txBytes: String?,
    @SerialName("uptime_seconds")
    val uptimeSeconds: String?
)
