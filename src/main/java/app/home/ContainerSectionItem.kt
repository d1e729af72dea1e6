/*
 * Holds one section's view-state flow and callbacks so a lazy list item can draw that section by
 * invoking this object.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType

class ContainerSectionItem(
    val viewStateFlow: StateFlow<ModuleViewState>,
    val onClick: (Asset) -> Unit,
    val onItemPlay: (Asset) -> Unit,
    val onSeeAll: (Container) -> Unit,
    val onSubscribeClick: () -> Unit,
    val userSubscriptionType: PackageType
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        showContainerSection(
            viewStateFlow,
            onClick,
            onItemPlay,
            onSeeAll,
            onSubscribeClick,
            userSubscriptionType
        )
    }
}
