/*
 * Suspends until the session UUID flow emits, then returns that first value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class SessionUuidLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.sessionUuidFlow.first()
}
