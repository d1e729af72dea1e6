/*
 * Feeds the view model's ISP event flow into an IspActivationCollector, which opens external
 * destinations. The call suspends until collection ends, so it needs its own coroutine.
 */
package tv.accedo.elevate.app

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tv.accedo.elevate.domain.model.isp.ISPActivationState

suspend fun observeIspActivationCoroutine(scope: CoroutineScope, activity : ElevateActivity, activityState: State<ISPActivationState>) {
    val elevateViewModel = activity.viewModel
    elevateViewModel.ispEventFlow.collect(
        IspActivationCollector(scope, activity, activityState)
    )
}
