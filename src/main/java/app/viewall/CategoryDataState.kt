package app.viewall

import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType

/**
 * Everything the category screen renders and pages with: the title, loaded assets, loading and
 * error flags, the next page's offset and whether more pages exist. The defaults describe an
 * empty, idle, Free-tier Grid(Category) state.
 */
data class CategoryDataState(
    val title: String = "",
    val items: List<Asset> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val offset: Int = 0,
    val hasMorePage: Boolean = false,
    val assetType: Int = 1,
    val userSubscriptionType: PackageType = PackageType.Free,
    val template: Container.Template = Container.Template.Grid(Container.ItemType.Category)
)
