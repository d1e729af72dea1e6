/*
 * Builds the phone-number login step on LoginViewModel: it renders its state flows, sends field
 * edits and the Continue tap as PhoneNumberEvents, and answers one-shot effects by passing the
 * full number, the bare number and the country code to a navigation callback.
 */
package app.login.phonenumber

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.login.phone.BaseLoginScreenContent
import app.login.phone.PhoneNumberScreenContent
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.feature.login.LoginForm
import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel
import tv.accedo.elevate.feature.login.ui.phoneNumber.PhoneNumberEffect
import tv.accedo.elevate.feature.login.ui.phoneNumber.PhoneNumberEvent

/**
 * The phone-number step: the country code and number field and Continue in the login form, on LoginViewModel.
 * A number that was sent its SMS code goes on through [action], one with a password through [onPasswordRequired].
 */
@Composable
fun PhoneNumberScreen(
    page: Page?,
    action: (String, String, String) -> Unit,
    backPressAction: () -> Unit,
    onPasswordRequired: (String, String, String) -> Unit = action,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // form does not recompose in the background.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // The Continue content gets !loading as its enabled flag, so it is disabled whenever loading
    // is true.
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    BackHandler(onBack = backPressAction)
    // Keyed on the view model, so the collector starts once and restarts only when a different
    // view model instance is passed.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect {
            // The numbers are read from uiState at the moment the effect arrives, not from the
            // lifecycle-collected state above.
            val s = viewModel.uiState.value
            // Every effect other than PasswordRequired goes to action. onPasswordRequired defaults
            // to action, so a caller that omits it gets a single path.
            val next = if (it == PhoneNumberEffect.PasswordRequired) onPasswordRequired else action
            next(s.fullNumber, s.phoneNumber, s.countryCode)
        }
    }
    val focusManager = LocalFocusManager.current
    LoginForm(
        buttonContent = {
            BaseLoginScreenContent(state, !loading, focusManager) { viewModel.onEvent(PhoneNumberEvent.OnLoginClick) }
        },
        textFiledContent = {
            // The field selects the first country as it starts, so it waits for the list.
            if (state.countryData.isNotEmpty()) {
                // The error flag is true only when isValidUsername is false; a null value shows no
                // error.
                PhoneNumberScreenContent(
                    state,
                    { viewModel.onEvent(PhoneNumberEvent.OnUsernameTextChange(it)) },
                    { viewModel.onEvent(PhoneNumberEvent.OnCountryCodeChange(it)) },
                    state.isValidUsername == false,
                )
            }
        },
    )
}
