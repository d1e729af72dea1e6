/*
 * Holds the one-time code screen state and applies each OtpEvent to it. Events update uiState,
 * launch code requests and validation on viewModelScope, or run the resend countdown in resendJob
 * on the default dispatcher. Validation reads the code already stored by OnUpdateOTPCode, so that
 * event must come first. Success goes out as an effect, and failure sets isError until ClearError
 * arrives.
 */
package tv.accedo.elevate.feature.login.ui.otp

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.login.otp.requestNewCode
import app.login.otp.startTimerCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.login.otp.OtpValidationState
import timber.log.Timber
import data.ConfigProvider
import app.usecase.GetOtpImpl as GetOtp
import app.usecase.OtpVerificationImp as OtpVerifier

class OtpValidationViewModel(
    private val otpRepository: OtpVerifier,
    val authRepository: GetOtp,
    private val configProvider: ConfigProvider
) : BaseViewModel<OtpValidationState, OtpEvent, OtpAction>() {

    /**
     * Exposed read-only through stateFlow; it starts from DEFAULT and gets the configured resend
     * time at construction.
     */
    val uiState = MutableStateFlow(OtpValidationState.DEFAULT)
    /**
     * Keeps only one countdown running, because ResendTimerStart cancels this job before it
     * launches a new one.
     */
    var resendJob: Job? = null

    init {
        uiState.update {
            it.copy(timerValue = configProvider.appConfig.resendOTPTimer)
        }
    }

    override val stateFlow: StateFlow<OtpValidationState>
        get() = uiState

    /**
     * Plain counter read by ResendCounterProvider; it is not part of uiState, so changing it emits
     * nothing.
     */
    var changePhoneNumberClicks = 0

    fun handleEvent(event: OtpEvent) {
        when (event) {
            is OtpEvent.OnRequestNewCode -> {
                viewModelScope.launch { requestNewCode(this@OtpValidationViewModel, event.phoneNumber, event.countryCode) }
            }

            OtpEvent.ResendTimerStart -> {
                resendJob?.cancel()
                // timerValue is set to 0 first, so the check below always resets it to the
                // configured time, e.g. a config of 30 gives 30 whatever a previous countdown
                // left.
                uiState.update { it.copy(timerValue = 0, startCountDown = true) }
                val timerValue = configProvider.appConfig.resendOTPTimer
                if (uiState.value.timerValue == 0) uiState.update {
                    it.copy(timerValue = timerValue)
                }
                resendJob?.cancel()
                resendJob = viewModelScope.launch(Dispatchers.Default) { startTimerCoroutine(this@OtpValidationViewModel) }
            }

            OtpEvent.ResendTimerTick -> {
                uiState.update {
                    it.copy(timerValue = uiState.value.timerValue)
                }
            }

            is OtpEvent.OnUpdateChangePhoneNumberClickCounter -> {
                if (!event.isRest) changePhoneNumberClicks++ else changePhoneNumberClicks = 0
            }

            is OtpEvent.OnUpdateOTPCode -> {
                uiState.update {
                    it.copy(code = event.code)
                }
            }

            is OtpEvent.OnValidateOTPCode -> {
                Analytics.instance.trackEvent("otp_signup")
                launchWithLoading(
                    action = { validateOtpCode(event.fullNumber) }
                )
            }

            OtpEvent.ClearError -> uiState.update {
                it.copy(isError = false)
            }
        }
    }

    private suspend fun validateOtpCode(number: String) {
        // Uses the code stored by the last OnUpdateOTPCode, not a value carried by the event.
        val code = uiState.value.code
        startLoading()
        otpRepository.verifyOtp(number, code)
            .onSuccess {
                // Success is reported as the DefaultOtpAction effect, which collectOtpEffects maps
                // to onValidated.
                sendEffect(OtpAction.DefaultOtpAction.INSTANCE)
            }.onFailure {
                // On failure only isError is set; ClearError clears it when the user edits the
                // field.
                Timber.d("Error: ${it.message}", it)
                uiState.update { state -> state.copy(isError = true) }
            }
    }

    private suspend fun requestNewCode(number: String, countryCode: String) {
        authRepository.getOtp(number, countryCode)
    }

    private suspend fun startTimer() {
        // Loops once a second while the timer is positive and the countdown flag is set; e.g. a
        // value of 3 gives three ticks and ends at 0.
        while (uiState.value.timerValue > 0 && uiState.value.startCountDown) {
            delay(1000L)
            handleEvent(OtpEvent.ResendTimerTick)
            uiState.update { otp -> otp.copy(timerValue = uiState.value.timerValue - 1) }
        }
    }
}
