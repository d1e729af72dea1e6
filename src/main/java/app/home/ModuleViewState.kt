/*
 * Immutable snapshot of one home module: its container, loaded assets, loading and error flags,
 * paging offset, and whether more pages remain. The defaults describe an empty, untitled portrait
 * carousel.
 */
package app.home

import androidx.annotation.StringRes
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container

data class ModuleViewState(
    val container: Container = Container(
        template = Container.Template.Carousel(Container.ItemType.Portrait),
        title = ""
    ),
    val template: Container.Template = Container.Template.Carousel(Container.ItemType.Portrait),
    val items: List<Asset> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val offset: Int = 0,
    val hasMorePage: Boolean = false,
    @StringRes
    val itemTypeTitle: Int = 0
)
