/*
 * Suspends until the region flow emits, then returns that first value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class RegionLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.regionFlow.first()
}
