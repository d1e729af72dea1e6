/*
 * Suspends until the interface language flow emits, then returns that first value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class InterfaceLanguageLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.interfaceLanguageFlow.first()
}
