/*
 * Function object that streams watched assets from the local data source into a collector for a
 * given user id.
 */
package app.account

import app.account.LocalAssetRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import tv.accedo.elevate.domain.model.Asset

internal class ObserveWatchedAssetsLambda(
    private val repository: LocalAssetRepositoryImpl,
) : suspend (FlowCollector<List<Asset>>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Asset>>, value: String) =
        repository.localDataSource.observeWatchedAssets(value.isNotEmpty())
            .let { collector.emitAll(it) }
}
