/*
 * Wraps an AuthState flow so that every collect subscribes to upstream anew and passes each value
 * through AuthStateCollector, which updates the view model.
 */
package settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel
import tv.accedo.elevate.domain.model.AuthState

class AuthStateFlow(private val upstream: Flow<AuthState>, private val viewModel: MoreSettingsViewModel) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(AuthStateCollector(collector, viewModel))
    }
}
