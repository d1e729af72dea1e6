/*
 * Fetches ISP data and hands a successful response to the view model's auto-login handling. A
 * failure is only logged at debug level and is not rethrown.
 */
package app.injection

import timber.log.Timber
import tv.accedo.elevate.app.ElevateViewModel

class IspUserDataCoroutine(
    private val viewModel: ElevateViewModel,
) {
    suspend operator fun invoke() {
        viewModel.entitlementRepository.fetchIspData()
            .onSuccess { response ->
                viewModel.handleAutoLoginResponse(response)
            }.onFailure { e ->
                Timber.d("Error: ${e.message}", e)
            }
    }
}
