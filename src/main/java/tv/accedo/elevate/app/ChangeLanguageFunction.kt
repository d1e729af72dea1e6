package tv.accedo.elevate.app

import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.injection.ChangeLanguageCoroutine
import app.injection.TrackLanguageChange
import kotlinx.coroutines.launch

/**
 * Bound to the view model: tracks the language change, then changes the language.
 */
class ChangeLanguageFunction(private val receiver: ElevateViewModel) :
    (String) -> Unit {
    override fun invoke(p0: String) {
        val viewModel = this.receiver as ElevateViewModel
        // Tracking happens before the change starts, so it is recorded even if the change later
        // fails.
        Analytics.instance.track(TrackLanguageChange)
        viewModel.viewModelScope.launch { ChangeLanguageCoroutine(viewModel, p0).invokeSuspend() }
    }
}
