/*
 * Serializable page model in which every field has a default, so an entitled page decoded without
 * some keys gets empty strings, empty collections and the EMPTY template instead.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable

@Serializable
data class EntitledPage(
    val id: String = "",
    val title: String = "",
    val template: Page.Template = Page.Template.EMPTY,
    val contentText: String = "",
    val containerList: List<Container> = emptyList(),
    val colorsMap: Map<String, Int> = emptyMap(),
)
