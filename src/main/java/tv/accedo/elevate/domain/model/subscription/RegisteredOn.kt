package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a partner ISP user was registered, as the partner's API sends it: a date with its time zone.
 */
@Serializable
data class RegisteredOn(
    @SerialName("date")
    val date: String? = null,
    @SerialName("timezone_type")
    val timezoneType: Int? = null,
    @SerialName("timezone")
    val timezone: String? = null
)
