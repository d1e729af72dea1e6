package tv.accedo.elevate.app.ui.splash

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import splash.SplashActionFlow
import splash.SplashReadyFlow
import startup.SplashStartupJob
import splash.SplashState
import splash.SplashViewModelInitJob
import usecase.ConfigProvider
import app.usecase.FirebaseLoggedInUserUseCaseImpl

class SplashViewModel(
    private val splashRepository: ConfigProvider,
    private val configRepository: FirebaseLoggedInUserUseCaseImpl,
) : BaseViewModel<SplashState, SplashEvent, SplashNavigation>() {
    override val stateFlow = MutableStateFlow(SplashState())


    init {
        // The two startup jobs run as separate coroutines with no ordering between them.
        viewModelScope.launch(block = SplashViewModelInitJob(this, null))

        viewModelScope.launch(block = SplashStartupJob(this, null))

        // The action flow is driven from the readiness flow built on stateFlow, so it reacts to
        // changes in splash state.
        val splashReady = e6.a_2.B(SplashReadyFlow(stateFlow))
        val actionFlow = SplashActionFlow(old = splashReady, viewModel = this)

        actionFlow.launchIn(viewModelScope)
    }
}
