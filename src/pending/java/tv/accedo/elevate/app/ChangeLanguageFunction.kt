package tv.accedo.elevate.app

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.injection.ChangeLanguageCoroutine
import app.injection.TrackLanguageChange
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Bound reference to changeLanguage; arity 1 and the JVM signature must match that method.
 */
class ChangeLanguageFunction(receiver: ElevateViewModel) :
    FunctionReferenceImpl(1, receiver, ElevateViewModel::class.java, "changeLanguage", "changeLanguage(Ljava/lang/String;)V", 0),
    (String) -> Unit {
    override fun invoke(p0: String) {
        val viewModel = this.receiver as ElevateViewModel
        // Tracking happens before the change starts, so it is recorded even if the change later
        // fails.
        Analytics.instance().track(TrackLanguageChange)
        viewModel.viewModelScope.launch(block = ChangeLanguageCoroutine(viewModel, p0, null))
    }
}
