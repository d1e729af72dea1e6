/*
 * Immutable state of one section. With no arguments it has no items and is not loading, tabTitle
 * is -1, and the template is a portrait carousel.
 */
package mycontent

import androidx.compose.runtime.Immutable
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container

@Immutable
data class MyContentModuleState(
    val tabTitle: Int = -1,
    val items: List<Asset> = emptyList(),
    val isLoading: Boolean = false,
    val template: Container.Template = Container.Template.Carousel(Container.ItemType.Portrait),
)
