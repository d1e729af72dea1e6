/*
 * Serializable content item listed by both payloads; every field defaults, so absent keys decode
 * to empty, zero or false.
 */
package app.jump.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isFamilySafe and packageCode read snake_case keys through SerialName.
 */
@Serializable
@SerialName("tv.accedo.elevate.service.jump.model.Result")
data class Result(
    val contentId: String = "",
    val contentType: String = "",
    val rank: Int = 0,
    val genres: List<String> = emptyList(),
    val imagebanner: String? = "",
    val imagelandscape: String? = "",
    val imageportrait: String? = "",
    val title: String = "",
    val contenttypeexternal: String = "",
    val is_premium: Boolean = false,
    @SerialName("is_family_safe")
    val isFamilySafe: Boolean = false,
    @SerialName("required_package")
    val packageCode: Int? = 0,
)
