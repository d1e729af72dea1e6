/*
 * Serializable record describing one favorite entry: its id, name, two asset type strings and
 * three image strings.
 */
package login.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteItem(
    val assettypeexternal: String = "",
    val assettypeinternal: String = "",
    val imagebanner: String = "",
    val imagelandscape: String = "",
    val imageportrait: String = "",
    val name: String = "",
    val id: String = "",

    ) {
    companion object {}
}
