package login.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.localization.getLocalizedString
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel
import tv.accedo.elevate.feature.login.ui.phoneNumber.PhoneNumberEffect
import tv.accedo.elevate.feature.login.ui.phoneNumber.PhoneNumberEvent
import tv.app1001.android.R

/** The sign-in graph's start destination (AuthNavGraph calls it SignInRoute): the phone-number step on LoginViewModel. */
class SignInStartRoute(
    private val page: Page,
    private val onOtpSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onCreatePasswordSent: (String, String, String, Boolean, Boolean) -> Unit,
    private val onOtpBack: () -> Unit,
    private val onCreatePasswordBack: () -> Unit,
    private val onPasswordResetBack: () -> Unit,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val viewModel: LoginViewModel = hiltViewModel()
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        // The graph's flags travel on with the number (the nested graph's route arguments).
        val proceed = entry.arguments?.getBoolean("proceed_to_subscription") ?: false
        val back = entry.arguments?.getBoolean("back_to_content_details") ?: false
        // A number without a password goes to the OTP step, one with a password to the password step.
        LaunchedEffect(viewModel) {
            viewModel.effects.collect {
                val s = viewModel.uiState.value
                val submit = PhoneNumberSubmitHandler(
                    if (it == PhoneNumberEffect.OtpSent) onOtpSent else onCreatePasswordSent, proceed, back
                )
                submit(s.fullNumber, s.phoneNumber, s.countryCode)
            }
        }
        // As the country field does: the first country of the list is selected once it is known.
        LaunchedEffect(state.countryData) {
            if (state.countryCodeValue.isEmpty() && state.countryData.isNotEmpty()) {
                viewModel.onEvent(PhoneNumberEvent.OnCountryCodeChange(state.countryData[0].code))
            }
        }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Row {
                Text(state.countryCodeValue, Modifier.padding(8.dp))
                TextField(
                    value = state.userPhoneNumberTextFieldValue,
                    onValueChange = { viewModel.onEvent(PhoneNumberEvent.OnUsernameTextChange(it)) },
                    placeholder = { Text(getLocalizedString(R.string.phoneNumber)) },
                    singleLine = true,
                )
            }
            state.authError?.let { Text(getLocalizedString(it.messageResId)) }
            Button(
                onClick = { viewModel.onEvent(PhoneNumberEvent.OnLoginClick) },
                enabled = state.userPhoneNumberTextFieldValue.text.isNotEmpty() && state.authError == null,
            ) { Text(getLocalizedString(R.string.continueButton)) }
        }
    }
}
