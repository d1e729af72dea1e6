/*
 * Serializable provider response listing a name and several endpoint URLs, with each property
 * mapped to a snake_case JSON key by SerialName.
 */
package tv.accedo.elevate.domain.model.isp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings each key must be present, though its
 * value may be null.
 */
@Serializable
data class ISPResponse(
    @SerialName("auto_login_url")
    val autoLoginUrl: String?,
    @SerialName("base_url")
    val baseUrl: String?,
    @SerialName("check_eligibility_url")
    val checkEligibilityUrl: String?,
    @SerialName("get_user_info_url")
    val getUserInfoUrl: String?,
    @SerialName("name")
    val name: String?
)
