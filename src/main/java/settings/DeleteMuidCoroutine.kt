/*
 * Calls accountRepository and reloads subscription state whatever the result; only on success does
 * it also create a new MUID.
 */
package settings

import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel.Companion.reloadSubscriptionState

suspend fun MoreSettingsViewModel.DeleteMuidCoroutine() {
    accountRepository().fold(
        onSuccess = {
            reloadSubscriptionState()
            createUserMuid()
        },
        onFailure = { reloadSubscriptionState() }
    )
}
