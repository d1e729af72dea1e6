/*
 * Registers this device with the view model's own device info when invoked.
 */
package app.injection

import tv.accedo.elevate.app.ElevateViewModel

class SendNotificationTokenCoroutine(
    private val viewModel: ElevateViewModel
) {
    suspend operator fun invoke() {
        viewModel.registerDevice(viewModel.deviceInfo)
    }
}
