/*
 * Loads the assets for one container and writes each result into that container's state flow in
 * viewModel.containerStates. fetchFromContainer chooses a source and sends every emitted Result to
 * FetchFromContainerCollector. On success the collector replaces items and paging fields; on
 * failure it keeps the items already loaded.
 */
package app.home

import app.account.LocalAssetRepositoryImpl as LocalAssetRepository
import app.account.accountFlow
import app.model.PagedResult
import app.account.observeWatchedAssetsLambda
import app.account.watchedAssetsUserIdFlow
import app.usecase.EpisodeListUseCaseImpl
import app.usecase.assetsFromContainerFlow
import app.usecase.continueWatchingFlow
import app.usecase.getAssetsFromContainerInvoke
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container

class FetchFromContainer(
    private val viewModel: ContainersViewModel,
    private val containerType: Container,
    private val containerIndex: Int
) {
    private class FetchFromContainerCollector(
        private val viewModel: ContainersViewModel,
        private val containerType: Container
    ) : FlowCollector<Result<PagedResult<Asset>>> {
        override suspend fun emit(value: Result<PagedResult<Asset>>) {
            val innerError = value.exceptionOrNull()
            // If no state flow is registered for this container, the lookup is null and the result
            // is dropped.
            with(viewModel.containerStates[containerType]) {
                if (innerError == null) {
                    // This cannot throw, because the exception was already checked as null.
                    val newPage = value.getOrThrow()
                    this?.update { it.copy(
                        items = newPage.results,
                        offset = newPage.page,
                        hasMorePage = newPage.hasMore,
                        isError = false,
                        isLoading = false,
                    )}
                } else {
                    // A failure is flagged as an error only when nothing was loaded before. For
                    // example, a failed reload of a container holding 10 items keeps isError false
                    // and still shows those items.
                    this?.update {
                        it.copy(
                            isError = it.items.isEmpty(),
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    suspend fun fetchFromContainer() {
        // Requires the view model's repository to be EpisodeListUseCaseImpl; otherwise the cast
        // throws ClassCastException.
        val repository = viewModel.repository as EpisodeListUseCaseImpl
        val flow = when {
            // Checked first, so a continue-watching container takes this branch even when it also
            // has a recommendationId.
            containerType.template.itemType is Container.ItemType.ContinueWatching -> {
                // This path also requires showRepository to be LocalAssetRepository; the result
                // updates whenever the account's watched assets change.
                val localRepository = repository.showRepository as LocalAssetRepository
                val accountFlow = localRepository.accountRepository.accountFlow()
                val watchedMovieFlow = accountFlow.watchedAssetsUserIdFlow().observeWatchedAssetsLambda(localRepository)

                watchedMovieFlow.continueWatchingFlow(repository)
            }
            (containerType.recommendationId.isNotEmpty()) -> {
                // A suspend lambda turned into a flow emits exactly one value, so this container
                // is fetched once per call.
                suspend {
                    repository.getAssetsFromContainerInvoke(containerType)
                }.asFlow()
            }

            else -> {
                suspend {
                    repository.assetsFromContainerFlow(containerType, containerIndex)
                }.asFlow()
            }
        }
        flow.collect(FetchFromContainerCollector(viewModel, containerType))
    }
}
