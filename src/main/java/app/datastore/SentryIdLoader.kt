/*
 * Suspends until the Sentry ID flow emits, then returns that first value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class SentryIdLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.sentryIdFlow.first()
}
