/*
 * Handles create-password actions from the view model's effects flow. On the default action it
 * either calls onSuccess at once or sets successFlag to true, based on navigateDirectly.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SubmitStateCollector(
    private val navigateDirectly: Boolean,
    private val onSuccess: () -> Unit,
    private val successFlag: MutableState<Boolean>
) : FlowCollector<CreatePasswordAction> {
    override suspend fun emit(value: CreatePasswordAction) {
        // All other actions are ignored.
        if (value == CreatePasswordAction.DefaultCreatePasswordAction.INSTANCE) {
            // Either continue right away or raise the flag that shows the confirmation
            if (navigateDirectly) {
                onSuccess.invoke()
            } else {
                successFlag.value = true
            }
        }
    }
}
