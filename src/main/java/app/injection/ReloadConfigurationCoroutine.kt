/*
 * Suspending action that reloads the app configuration through the view model.
 */
package app.injection

import tv.accedo.elevate.app.ElevateViewModel

class ReloadConfigurationCoroutine(
    private val viewModel: ElevateViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadAppConfiguration()
    }
}
