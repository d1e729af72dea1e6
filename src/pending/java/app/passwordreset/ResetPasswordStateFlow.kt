/*
 * Wraps a Boolean flow so that each collection subscribes to the upstream. For every value, it
 * writes the value into the view model's enableContinueButton and then passes a Unit downstream.
 */
package app.passwordreset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel

class ResetPasswordStateFlow(
    val upstream: Flow<Boolean>,
    val viewModel: ResetPasswordViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ResetPasswordStateFlowCollector(collector, viewModel))
    }

    class ResetPasswordStateFlowCollector(
        val collector: FlowCollector<Unit>,
        val viewModel: ResetPasswordViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The state is updated before the downstream emit, so a collector reacting to the Unit
            // already sees the new flag.
            viewModel.state.update { it.copy(enableContinueButton = value) }
            collector.emit(Unit)
        }
    }
}
