package login.createpassword

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.feature.login.ui.createPassword.CreatePasswordViewModel

class PasswordValidityFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: CreatePasswordViewModel,
) : Flow<Unit> {

    /**
     * Each collection of this flow collects the source anew, so every collector triggers its own
     * state updates.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Custom FlowCollector that also propagates to viewModel and to original collector
        flow.collect(PasswordValidityCollector(collector, viewModel))
    }
}
