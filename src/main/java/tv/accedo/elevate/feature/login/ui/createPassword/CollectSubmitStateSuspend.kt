/*
 * Suspends while collecting the view model's effects flow, handing each action to a
 * SubmitStateCollector built from the navigation choice, success callback and flag.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.runtime.MutableState

internal suspend fun CollectSubmitStateSuspend(
    viewModel: CreatePasswordViewModel,
    navigateDirectly: Boolean,
    onSuccess: () -> Unit,
    successFlag: MutableState<Boolean>,
) {
    viewModel.effects.collect(SubmitStateCollector(navigateDirectly, onSuccess, successFlag))
}
