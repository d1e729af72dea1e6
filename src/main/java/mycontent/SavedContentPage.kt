/*
 * Renders one pager page of the saved-content screen by picking the module state at the page
 * index. The tab title resource decides the layout: movies, series and TV shows each get a
 * MyContentModule with its own empty-state text, and any other tab gets a container grid. Click
 * handlers are remembered wrapper objects keyed on the localized title and onAssetClick, so they
 * are reused across recompositions until either changes. Edit mode from config affects only the
 * three module tabs.
 */
package mycontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.home.ContainerConfiguration
import app.home.showContainerItems
import app.localization.getLocalizedString
import com.google.accompanist.pager.PagerScope
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

/**
 * Holds the page list and shared callbacks. onAssetRemove goes straight to the module tabs, while
 * onRetry reaches only the container grid.
 */
class SavedContentPage(
    private val items: List<MyContentModuleState>,
    private val onRetry: () -> Unit,
    private val onAssetClick: (Asset) -> Unit,
    private val onAssetRemove: (Asset) -> Unit,
    private val packageType: PackageType,
    private val config: MyContentState
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, index: Int) {
        // index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // The localized title is both a remember key and an argument to each click wrapper, so a
        // change of language rebuilds the wrapper.
        val title = getLocalizedString(item.tabTitle)

        // Movies, series and TV shows use the saved-content module; any other tab shows a container grid
        when (item.tabTitle) {
            // The three module tabs differ only in their click wrapper class and their empty-state
            // string.
            R.string.movies -> MyContentModule(
                moduleState = item,
                onClickTile = remember(title, onAssetClick) { PersistAssetLambda(title, onAssetClick) },
                onRemoveTile = onAssetRemove,
                editMode = config.isInEditMode,
                emptyText = R.string.noSavedMovies,
                packageType = packageType
            )
            // The series tab is matched only on R.string.series; a title resource differing from
            // all three ids falls through to the grid.
            R.string.series -> MyContentModule(
                moduleState = item,
                onClickTile = remember(title, onAssetClick) { PersistAssetCopyLambda(title, onAssetClick) },
                onRemoveTile = onAssetRemove,
                editMode = config.isInEditMode,
                emptyText = R.string.noSavedSeries,
                packageType = packageType
            )
            // Like the other module tabs, the TV-shows tab shares the remove callback and package
            // type unchanged.
            R.string.tvShows -> MyContentModule(
                moduleState = item,
                onClickTile = remember(title, onAssetClick) { PersistAssetAltLambda(title, onAssetClick) },
                onRemoveTile = onAssetRemove,
                editMode = config.isInEditMode,
                emptyText = R.string.noSavedTvShows,
                packageType = packageType
            )
            else -> {
                // Tabs other than movies, series and TV shows render as a grid shaped by the
                // item's template; it loads no further page and its subscribe button calls onRetry.
                showContainerItems(
                    items = item.items,
                    showPlaceholder = item.isLoading,
                    headerContent = MyContentComposables.emptyLambda1,
                    configurations = ContainerConfiguration(item.template),
                    onClick = remember(title, onAssetClick) { PersistAssetOtherLambda(title, onAssetClick) },
                    loadNextPage = NoOpLambda,
                    onSubscribeClick = onRetry,
                    userSubscriptionType = packageType
                )
            }
        }
    }
}
