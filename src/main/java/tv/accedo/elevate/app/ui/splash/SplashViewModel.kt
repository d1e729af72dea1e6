/*
 * Drives the splash screen. Construction launches an init job and a startup job side by side, both
 * handed this view model, and subscribes an action operator to a readiness stream derived from
 * stateFlow. The screen's Finished event sets animationCompleted in stateFlow, and that change
 * reaches the readiness stream.
 */
package tv.accedo.elevate.app.ui.splash

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import splash.SplashActionFlow
import splash.SplashReadyFlow
import startup.SplashStartupJob
import splash.SplashState
import splash.SplashViewModelInitJob
import data.ConfigProvider
import app.auth.FirebaseLoggedInUserUseCase

class SplashViewModel(
    val splashRepository: ConfigProvider,
    val configRepository: FirebaseLoggedInUserUseCase,
) : BaseViewModel<SplashState, SplashEvent, SplashNavigation>() {
    override val stateFlow = MutableStateFlow(SplashState())


    init {
        viewModelScope.launch { SplashViewModelInitJob(this@SplashViewModel).run() }

        viewModelScope.launch { SplashStartupJob(this@SplashViewModel).run() }

        // distinctUntilChanged passes a readiness value on only when it differs from the previous
        // one, so SplashActionFlow is not re-triggered by state updates that leave it unchanged.
        val splashReady = SplashReadyFlow(stateFlow).distinctUntilChanged()
        val actionFlow = SplashActionFlow(upstream = splashReady, viewModel = this)

        actionFlow.launchIn(viewModelScope)
    }

    /** The screen reports the end of the intro animation (or video). */
    fun processEvent(event: SplashEvent) {
        if (event is SplashEvent.Finished) {
            stateFlow.update { it.copy(animationCompleted = true) }
        }
    }
}
