/*
 * Wraps a Unit collector so each Boolean validity value is stored in the view model state as
 * isPasswordValid before being passed on.
 */
package login.createpassword

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.createPassword.CreatePasswordViewModel

class PasswordValidityCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: CreatePasswordViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.state.update { it.copy(isPasswordValid = value) }
        // Downstream is signalled only after the state holds the new value.
        collector.emit(Unit)
    }
}
