/*
 * Calls the view model's deviceRepository once per invocation and ignores any result.
 */
package settings

import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel

class ProcessEventCoroutine(private val viewModel: MoreSettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.deviceRepository()
    }
}
