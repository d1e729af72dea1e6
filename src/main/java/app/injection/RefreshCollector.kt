/*
 * Forwards only true values to the view model as a RefreshAction; false values have no effect.
 */
package app.injection

import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.app.ElevateViewModel

class RefreshCollector(private val viewModel: ElevateViewModel) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) viewModel.processEvent(ElevateAction.RefreshAction)
    }
}
