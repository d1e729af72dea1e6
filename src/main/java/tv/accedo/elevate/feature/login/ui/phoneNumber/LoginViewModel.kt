/*
 * Holds the phone-number login screen's state in a MutableStateFlow, exposed as the base class's
 * stateFlow, and hands screen events to coroutine helpers that read and update it. While the view
 * model lives, every locale code emitted by the preferences data source reloads the country list.
 * A login click is validated first, and only a number that passes goes on to the password check.
 */
package tv.accedo.elevate.feature.login.ui.phoneNumber

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.model.PasswordError
import app.usecase.CheckUserPasswordStateImpl
import app.usecase.GetOtpImpl as GetOtp
import data.ConfigProvider
import app.datastore.UserAppPreferencesDataSource
import app.login.phone.CountryCodeChangeCoroutine
import app.login.phone.CountryListLoader
import app.login.phone.PhoneNumberState
import app.login.phone.UsernameChangeCoroutine
import timber.log.Timber

class LoginViewModel(
    val loginRepository: GetOtp,
    val sessionRepository: CheckUserPasswordStateImpl,
    val otpRepository: ConfigProvider,
    dataSources: UserAppPreferencesDataSource,

) :
    BaseViewModel<PhoneNumberState, PhoneNumberEvent, PhoneNumberEffect>() {
    val uiState = MutableStateFlow(PhoneNumberState.DEFAULT)
    override val stateFlow: StateFlow<PhoneNumberState> = uiState

    /**
     * launchIn ties this collection to viewModelScope, so it stops when the view model is cleared.
     */
    init {
        dataSources.getLocaleCodeFlow()
            .onEach { CountryListLoader(it, this)() }
            .launchIn(viewModelScope)
    }

    /**
     * Only the "+964" country code is checked, so every other code passes. A failed check sets
     * authError to Invalid and returns false, and no login is started.
     */
    fun validatePhoneNumber(): Boolean {
        val state = uiState.value
        if (state.countryCodeValue == "+964" && !isPhoneNumberValid(
                state.userPhoneNumberTextFieldValue.text,
                state.countryCodeValue
            )
        ) {
            uiState.update {
                it.copy(authError = PasswordError.Invalid)
            }
            return false
        }
        return true
    }

    private fun isPhoneNumberValid(phoneNumber: String, countryCode: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            // toInt accepts the leading plus, so "+964" becomes 964, which is then mapped to its
            // region code.
            val regionIso = phoneUtil.getRegionCodeForCountryCode(countryCode.toInt())
            val parsedPhoneNumber = phoneUtil.parse(phoneNumber, regionIso)
            // The number must be valid and must also belong to that same region, so a valid number
            // from another region is rejected.
            phoneUtil.isValidNumber(parsedPhoneNumber) &&
                    phoneUtil.getRegionCodeForNumber(parsedPhoneNumber) == regionIso
        } catch (e: NumberParseException) {
            Timber.d("Error: ${e.message}", e)
            false
        }
    }

     fun onEvent(event: PhoneNumberEvent) {
         when(event) {
             is PhoneNumberEvent.OnCountryCodeChange -> {
                 viewModelScope.launch {
                     CountryCodeChangeCoroutine(this@LoginViewModel, event.code).invoke()
                 }
             }
             PhoneNumberEvent.OnLoginClick -> {
                 if (validatePhoneNumber()){
                     launchWithLoading { CheckPasswordAndLoginCoroutine(this).invoke() }
                 }
             }
             is PhoneNumberEvent.OnUpdateIsLoginErrorState -> {
                  // A plain state update, with no coroutine involved.
                  uiState.update { it.copy(isSsoLoginError = event.value) }
             }
             is PhoneNumberEvent.OnUsernameTextChange -> {
                 viewModelScope.launch {
                     UsernameChangeCoroutine(this@LoginViewModel, event.textFieldValue).invoke()
                 }
             }
         }
     }
}
