package tv.accedo.elevate.feature.login.ui.otpResetPassword

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.login.ui.OtpResetPasswordState
import timber.log.Timber
import usecase.ConfigProvider
import app.usecase.GetOtp
import app.usecase.OtpVerifier

/**
 * Holds the OTP code, timer value and error flag for the reset-password OTP screen, and emits a
 * navigation effect once verification succeeds.
 */
class OtpResetPasswordViewModel(
    private val otpVerifier: OtpVerifier,
    private val getOtp: GetOtp,
    private val configProvider: ConfigProvider
) : BaseViewModel<OtpResetPasswordState, OtpFieldComposables, OtpResetPasswordAction>() {

    private var timerJob: Job? = null
    /**
     * Counts change-phone-number clicks and goes back to 0 when a reset event arrives.
     */
    private var changePhoneNumberClicks = 0

    private val state = MutableStateFlow(OtpResetPasswordState.DEFAULT)

    override val stateFlow: StateFlow<OtpResetPasswordState> get() = state

    /**
     * The countdown starts from the configured resend delay, not from the value in DEFAULT.
     */
    init {
        state.update {
            it.copy(
                timerValue = configProvider.config().resendOTPTimer
            )
        }
    }

    fun onEvent(event: OtpFieldComposables) {
        when (event) {
            is OtpFieldComposables.OnUpdateOTPCode -> {
                state.update {
                    it.copy(
                        code = event.code
                    )
                }
            }

            is OtpFieldComposables.OnRequestNewCode -> {
                viewModelScope.launch {
                    requestNewCode(
                        phoneNumber = event.phoneNumber,
                        countryCode = event.countryCode
                    )
                }
            }

            OtpFieldComposables.OnTimerTick -> {
                state.update {
                    it.copy(timerValue = state.value.timerValue)
                }
            }

            is OtpFieldComposables.ValidateOtpCode -> {
                // The country code is prefixed directly, with no separator; for example, "+44" and
                // "7700900123" give "+447700900123".
                val fullNumber = event.countryCode + event.phoneNumber
                Analytics.instance().track("otp_signup")
                // The state is read once, when the block runs, so a code typed during the call
                // does not affect this verification.
                launchWithLoading {
                    state.value.let { state ->
                        startLoading()
                        otpVerifier.verifyOtp(mobileNumber = fullNumber, oneTimePassword = state.code).apply {
                            // Only success sends the effect, and the effect is the only way
                            // navigation is triggered.
                            if (isSuccess) {
                                sendEffect(OtpResetPasswordAction.DefaultOtpResetPasswordAction)
                            }
                            onFailure {
                                Timber.d("Error: ${it.message}", it)
                                // The qualified name is needed because the let parameter shadows
                                // the state property.
                                this@OtpResetPasswordViewModel.state.update { it.copy(otpError = true) }
                            }
                        }
                    }
                }
            }

            is OtpFieldComposables.OnResendCode -> {
                // The old countdown is stopped before the timer value is zeroed, so it cannot tick
                // over the new value.
                timerJob?.cancel()
                state.update {
                    it.copy(
                        timerValue = 0,
                        isTimerReset = true
                    )
                }
                val defaultValue = configProvider.config().resendOTPTimer

                // The value was just set to 0, so the configured default is written back before
                // the timer restarts.
                if (state.value.timerValue == 0) {
                    state.update {
                        it.copy(
                            timerValue = defaultValue
                        )
                    }
                }

                timerJob?.cancel()

                // Keeping the Job lets the next resend cancel this countdown.
                timerJob = viewModelScope.launch(oh.t0_2.c) {
                    startTimer()
                }
            }

            is OtpFieldComposables.OnClearError -> {
                state.update {
                    it.copy(
                        otpError = false
                    )
                }
            }

            is OtpFieldComposables.OnChangePhoneNumberClickCounter -> {
                // A reset event sets the count to zero. Any other event adds one.
                changePhoneNumberClicks = if (!event.isRest) {
                    changePhoneNumberClicks + 1
                } else {
                    0
                }
            }

            is OtpFieldComposables.OnValidateOTPCode -> {
                Analytics.instance().track("otp_signup")
                launchWithLoading {
                    state.value.let {
                        startLoading()
                        // Unlike ValidateOtpCode, no mobile number is passed here, only the
                        // entered code.
                        otpVerifier.verifyOtp(mobileNumber = null, oneTimePassword = it.code).apply {
                            if (isSuccess) {
                                sendEffect(OtpResetPasswordAction.DefaultOtpResetPasswordAction)
                            }
                            onFailure {
                                Timber.d("Error: ${it.message}", it)
                                // Inside this let the parameter is it, so state refers to the
                                // ViewModel's flow.
                                state.update { it.copy(otpError = true) }
                            }
                        }
                    }
                }
            }
        }
    }
}
