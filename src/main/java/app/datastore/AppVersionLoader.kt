/*
 * Suspends until the app version flow emits, then returns that first value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class AppVersionLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.appVersionFlow.first()
}
