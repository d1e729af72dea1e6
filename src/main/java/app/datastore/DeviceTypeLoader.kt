/*
 * Suspends until the device type flow emits, then returns that first value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class DeviceTypeLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.deviceTypeFlow.first()
}
