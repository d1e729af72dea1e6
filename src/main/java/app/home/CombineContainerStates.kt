/*
 * Merges the latest state of every container into one screen-level state. collectContainerStates
 * combines the flows in viewModel.containerStates into a list. ContainerStatesCollector receives
 * each list, derives the error, empty and top-padding flags, and replaces viewModel.screenState,
 * keeping only its subscription type.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import tv.accedo.elevate.domain.model.cms.Container

class CombineContainerStates(
    private val viewModel: ContainersViewModel
) {
    private class ContainerStatesCollector(
        private val viewModel: ContainersViewModel
    ) : FlowCollector<List<ModuleViewState>> {
        override suspend fun emit(value: List<ModuleViewState>) {
            // Both this and hasNoContent use all(), which is true for an empty list, so a single
            // container that is still loading clears both flags.
            val isError = value.all { it.isError }
            val hasNoContent = value.all { !it.isLoading && !it.isError && it.items.isEmpty() }

            // Hero container handling: check if first container is Hero and has no content
            val firstContainer = viewModel.containers.firstOrNull()
            // Example: the first container is a Hero whose first state is not loading and either
            // has no items or has an error, so the result is true.
            val isHeroContainerEmpty = firstContainer?.template is Container.Template.Hero &&
                value.firstOrNull()?.let { firstItem ->
                    !firstItem.isLoading && (firstItem.items.isEmpty() || firstItem.isError)
                } == true

            // Padding applies only when the screen as a whole is neither all-errored nor
            // all-empty, and the hero slot alone is blank.
            val shouldAddTopPadding = !isError && !hasNoContent && isHeroContainerEmpty

            // A fresh instance resets isLoading and isRefreshing to false.
            viewModel.screenState.value = ContainersViewState(
                shouldAddTopPadding = shouldAddTopPadding,
                isError = isError,
                hasNoContent = hasNoContent,
                userSubscriptionType = viewModel.screenState.value.userSubscriptionType
            )
        }
    }

    suspend fun collectContainerStates() {
        combine(viewModel.containerStates.values) {
            it.toList()
        }.map { it.toList() }.collect(ContainerStatesCollector(viewModel))
    }
}
