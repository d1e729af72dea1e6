package app.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetsFromQueryFlow(
    private val useCase: AssetsFromQueryUseCaseImpl,
    private val query: String,
    private val offset: Int,
    private val limit: Int

) : Flow<Result<*>> {
    /**
     * Cold flow: each collect makes a fresh getPagedAssets call and emits exactly one Result.
     */
    override suspend fun collect(collector: FlowCollector<Result<*>>) {

        // offset and limit are forwarded unchanged; paging bounds are left to the repository.
        val  value = useCase.contentRepository.getPagedAssets(query, offset, limit)
        collector.emit(value)


    }

}
