/*
 * Serializable video record that maps snake_case input keys to camelCase properties; only id has
 * no default, so decoding requires it.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MwBCOVVideo(
    val id: String,
    val name: String = "",
    val description : String = "",
    @SerialName("long_description")
    val longDescription : String = "",
    @SerialName("playhead_seconds")
    val bookmark : Int = 0,
    val duration : Long =0,
    @SerialName("offline_enabled")
    val offlineEnabled : Boolean =false,
    @SerialName("published_at")
    val publishedAt: String = "",
    @SerialName("updated_at")
    val updatedAt: String = "",
    @SerialName("reference_id")
    val referenceId: String = "",
    @SerialName("custom_fields")
    val customFields: Map<String, String> = mapOf(),
) {
    companion object {}
}
