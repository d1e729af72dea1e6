/*
 * Keeps the OTP screen's state in a StateFlow and turns each OtpFieldComposables event into a
 * state update, a new-code request, a resend countdown or an OTP check. A check runs inside
 * launchWithLoading. On success it emits the default action as an effect, which
 * OtpScreenEffectCoroutine collects to navigate. On failure it sets isError, and the next input
 * change clears that flag. The countdown starts from the configured resendOTPTimer and runs in
 * timerJob, which is cancelled before each restart so that a resend replaces the running timer.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.login.otp.OtpValidationState as OtpResetPasswordState
import timber.log.Timber
import data.ConfigProvider
import app.login.ui.requestNewCode
import app.login.ui.startTimer
import kotlinx.coroutines.Dispatchers
import app.usecase.GetOtpImpl as GetOtp
import app.usecase.OtpVerificationImp as OtpVerifier

class OtpResetPasswordViewModel(
    private val otpVerifier: OtpVerifier,
    val getOtp: GetOtp,
    private val configProvider: ConfigProvider
) : BaseViewModel<OtpResetPasswordState, OtpFieldComposables, OtpResetPasswordAction>() {

    /**
     * Holds the countdown coroutine so that a later resend can cancel it; it stays null until the
     * first resend.
     */
    var timerJob: Job? = null
    /**
     * Written only by OnChangePhoneNumberClickCounter, which either adds one to it or resets it to
     * zero.
     */
    private var changePhoneNumberClicks = 0

    val uiState = MutableStateFlow(OtpResetPasswordState.DEFAULT)

    override val stateFlow: StateFlow<OtpResetPasswordState> get() = uiState

    /**
     * Seeds the countdown with the configured resend delay before any event arrives.
     */
    init {
        uiState.update {
            it.copy(
                timerValue = configProvider.appConfig.resendOTPTimer
            )
        }
    }

    fun onEvent(event: OtpFieldComposables) {
        when (event) {
            is OtpFieldComposables.OnUpdateOTPCode -> {
                uiState.update {
                    it.copy(
                        code = event.code
                    )
                }
            }

            is OtpFieldComposables.OnRequestNewCode -> {
                // Runs in viewModelScope, so the request is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    requestNewCode(
                        phoneNumber = event.phoneNumber,
                        country = event.countryCode
                    )
                }
            }

            OtpFieldComposables.OnTimerTick -> {
                uiState.update {
                    it.copy(timerValue = uiState.value.timerValue)
                }
            }

            is OtpFieldComposables.ValidateOtpCode -> {
                // The country code is put in front with no separator, so "+44" and "7700900000"
                // become "+447700900000".
                val fullNumber = event.countryCode + event.phoneNumber
                Analytics.instance.trackEvent("otp_signup")
                launchWithLoading {
                    // The code is read from state when the coroutine runs, so it is whatever the
                    // last OnUpdateOTPCode stored.
                    uiState.value.let { state ->
                        startLoading()
                        otpVerifier.verifyOtp(mobileNumber = fullNumber, oneTimePassword = state.code).apply {
                            if (isSuccess) {
                                // Only a success emits the navigation effect; a failure is logged
                                // and shown through isError instead.
                                sendEffect(OtpResetPasswordAction.DefaultOtpResetPasswordAction.INSTANCE)
                            }
                            onFailure {
                                Timber.d("Error: ${it.message}", it)
                                this@OtpResetPasswordViewModel.uiState.update { it.copy(isError = true) }
                            }
                        }
                    }
                }
            }

            is OtpFieldComposables.OnResendCode -> {
                // Stops any running countdown before the state is reset, so that an old timer does
                // not keep changing timerValue.
                timerJob?.cancel()
                uiState.update {
                    it.copy(
                        timerValue = 0,
                        startCountDown = true
                    )
                }
                val defaultValue = configProvider.appConfig.resendOTPTimer

                // Because timerValue was just set to 0, this check normally passes, so the
                // countdown restarts from the configured resendOTPTimer with startCountDown set to
                // true.
                if (uiState.value.timerValue == 0) {
                    uiState.update {
                        it.copy(
                            timerValue = defaultValue
                        )
                    }
                }

                timerJob?.cancel()

                // Runs the timer on Dispatchers.Default inside viewModelScope, so it also stops
                // when the view model is cleared.
                timerJob = viewModelScope.launch(Dispatchers.Default) {
                    startTimer()
                }
            }

            is OtpFieldComposables.OnClearError -> {
                uiState.update {
                    it.copy(
                        isError = false
                    )
                }
            }

            is OtpFieldComposables.OnChangePhoneNumberClickCounter -> {
                changePhoneNumberClicks = if (!event.isRest) {
                    changePhoneNumberClicks + 1
                } else {
                    0
                }
            }

            is OtpFieldComposables.OnValidateOTPCode -> {
                Analytics.instance.trackEvent("otp_signup")
                launchWithLoading {
                    uiState.value.let {
                        startLoading()
                        // Unlike ValidateOtpCode, this passes no mobile number, only the stored
                        // code.
                        otpVerifier.verifyOtp(mobileNumber = null, oneTimePassword = it.code).apply {
                            if (isSuccess) {
                                sendEffect(OtpResetPasswordAction.DefaultOtpResetPasswordAction.INSTANCE)
                            }
                            onFailure {
                                Timber.d("Error: ${it.message}", it)
                                uiState.update { it.copy(isError = true) }
                            }
                        }
                    }
                }
            }
        }
    }
}
