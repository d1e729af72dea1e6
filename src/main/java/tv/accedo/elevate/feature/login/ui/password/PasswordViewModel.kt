package tv.accedo.elevate.feature.login.ui.password

import app.auth.LoginUserWithPasswordUseCase
import app.auth.ResetUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login.password.ui.OnPasswordTextChange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import gn.BaseViewModel
import app.usecase.GetOtpImpl as GetOtp
import app.usecase.LoginUserWithPasswordImpl
import login.password.ui.PasswordState

/**
 * ViewModel responsible for handling the Password flow UI logic.
 *
 * @param loginUserWithPassword Use case for logging in with a password.
 * @param getOtp Use case for password reset.
 */
class PasswordViewModel(
    loginUserWithPassword: LoginUserWithPasswordImpl,
    getOtp: GetOtp
) : BaseViewModel<PasswordState, PasswordEvent, PasswordEffect>() {
    /**
     * Held under the narrower use-case interface so callers reach only the login contract, not the
     * concrete implementation.
     */
    val loginUseCase: LoginUserWithPasswordUseCase = loginUserWithPassword
    val resetUseCase: ResetUseCase = getOtp
    /**
     * Starts at PasswordState.DEFAULT, so collectors get a value before any event arrives.
     */
    val uiState: MutableStateFlow<PasswordState> = MutableStateFlow(PasswordState.DEFAULT)

    /**
     * Exposes the same stream as read-only; writes go through state.
     */
    override val stateFlow: StateFlow<PasswordState>
        get() = uiState

    /** The screen's actions: typing the password, signing in with it, or asking for a reset code. */
    fun processEvent(event: PasswordEvent) {
        viewModelScope.launch {
            when (event) {
                is PasswordEvent.PasswordTextChanged -> OnPasswordTextChange(event.textFieldValue, this@PasswordViewModel).invoke()
                is PasswordEvent.Login -> PasswordLoginCoroutine(this@PasswordViewModel, event.fullPhoneNumber).invoke()
                is PasswordEvent.ForgotPassword -> RequestOtpCoroutine(this@PasswordViewModel, event.phoneNumber, event.countryCode).invoke()
            }
        }
    }
}
