/*
 * Suspends until the last seen flow emits, then returns that first value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class LastSeenLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.lastSeenFlow.first()
}
