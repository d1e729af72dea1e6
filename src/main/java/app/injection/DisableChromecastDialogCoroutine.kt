/*
 * Suspending action that writes its fixed enabled flag to the user's cast-dialog preference when
 * invoked.
 */
package app.injection

import tv.accedo.elevate.app.ElevateViewModel

class DisableChromecastDialogCoroutine(
    private val viewModel: ElevateViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.userAppPreferencesDataSource.setIsCastDialogStatus(enabled)
    }
}
