package app.usecase

import app.model.PagedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container

/** The home rails' container loads on the catalogue use case, joined from the decompiled *Flow / *Invoke / *Collector classes. */

/** One page of the container's query from the catalogue, starting at [page] (AssetsFromContainerFlow). */
suspend fun EpisodeListUseCaseImpl.assetsFromContainerFlow(container: Container, page: Int): Result<PagedResult<Asset>> =
    AssetsFromContainerFlow(this, container, page).first()

/** The container's recommendations in the stored locale (GetAssetsFromContainerInvoke). */
suspend fun EpisodeListUseCaseImpl.getAssetsFromContainerInvoke(container: Container): Result<PagedResult<Asset>> =
    GetAssetsFromContainerInvoke(this, container)().first()

/** Each list of watched assets as one page, episodes carrying their show's title (GetAssetsFromContainerImpl). */
fun Flow<List<Asset>>.continueWatchingFlow(useCase: EpisodeListUseCaseImpl): Flow<Result<PagedResult<Asset>>> =
    GetAssetsFromContainerImpl(this, useCase)
