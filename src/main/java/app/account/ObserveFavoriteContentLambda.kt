/*
 * When invoked with a user id, streams a Boolean favorite flag from the local data source into a
 * collector.
 */
package app.account

import app.account.LocalAssetRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ObserveFavoriteContentLambda(
    private val repository: LocalAssetRepositoryImpl,
    private val contentType: String,
) : suspend (FlowCollector<Boolean>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, value: String) =
        repository.localDataSource.observeFavoriteContent(
            id = contentType,
            loggedInUser = value.isNotEmpty()
        ).let { collector.emitAll(it) }
}
