/*
 * Derives a readiness flag from the splash state flow. It never completes, because the StateFlow
 * upstream never ends.
 */
package splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SplashReadyFlow(
    private val upstream: MutableStateFlow<SplashState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // derived: both must be completed
        upstream.collect { state ->
            collector.emit(state.requestCompleted && state.animationCompleted)
        }
    }
}
