/*
 * Turns a readiness flow into a Unit flow, emitting Unit once for each upstream value.
 */
package splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.app.ui.splash.SplashNavigation
import tv.accedo.elevate.app.ui.splash.SplashViewModel

class SplashActionFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: SplashViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { isReady ->
            // side effect
            if (isReady) {
                // Fires on every true value, so two true values in a row send two navigate
                // effects.
                viewModel.sendEffect(SplashNavigation.Navigate.INSTANCE)
            }

            // emit Unit downstream
            collector.emit(Unit)
        }
    }
}
