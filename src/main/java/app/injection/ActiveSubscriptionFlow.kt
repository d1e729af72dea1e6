/*
 * Cold flow that, on each collect, subscribes to the Boolean upstream and turns every value into
 * an active-subscription Result through SubscriptionCollector, one fetch per value.
 */
package app.injection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse

class ActiveSubscriptionFlow(
    private val upstream: Flow<Boolean>, private val viewModel: ElevateViewModel
) :
    Flow<Result<ActiveSubscriptionResponse?>> {

    override suspend fun collect(collector: FlowCollector<Result<ActiveSubscriptionResponse?>>) {
        upstream.collect(SubscriptionCollector(collector,viewModel))
    }
}
