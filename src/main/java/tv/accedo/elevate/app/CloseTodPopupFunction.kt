/*
 * Closes the TOD content dialog on the shared view model. If the dialog was open, it logs an exit
 * event whose name depends on whether safe mode is still loading.
 */
package tv.accedo.elevate.app

import analytics.Analytics as AnalyticsProvider
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.isp.ISPActivationState

class CloseTodPopupFunction(private val model: ElevateViewModel): () -> Unit {
    override operator fun invoke() {
        // This is read before the update, because afterwards the flag is always false and no exit
        // event would ever fire.
        val wasShown = model._ispActivationState.value.showTodContentDialog
        model._ispActivationState.update {
            // The code builds a new state rather than copying the old one, so every other field
            // takes its constructor default.
            ISPActivationState(showTodContentDialog = false)
        }
        if (wasShown) {
            if (model.isSafeModeLoading.value) {
                AnalyticsProvider.instance.trackEvent("tod_sport_loading_exit")
            } else AnalyticsProvider.instance.trackEvent("tod_sport_access_exit")
        }
    }
}
