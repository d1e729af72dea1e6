/*
 * Suspends until the device OS version flow emits, then returns that value.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class DeviceOsVersionLoader(private val dataSource: SessionPreferenceDataSource) {
    suspend operator fun invoke() =
        dataSource.deviceOsVersionFlow.first()
}
