/*
 * Renders the password step of a phone login and connects it to PasswordViewModel. PasswordScreen
 * reads the view model's state and loading flows, wraps its processEvent sink in the three handler
 * classes, and passes them to the stateless PasswordContent, which only sends events back through
 * them. Results return separately as one-off effects collected in a LaunchedEffect. Each effect
 * either calls a navigation callback or raises a local flag that reveals PasswordAnimatedContent.
 */
package tv.accedo.elevate.feature.login.ui.password

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import tv.accedo.elevate.feature.login.ProvideLtrContainer as AppLogo
import components.AppScaffold
import app.ui.buttons.PrimaryButton
import app.localization.getLocalizedString as localizedString
import login.password.ui.PasswordState
import theme.DisabledGray
import theme.ErrorRed
import theme.LocalAppColors
import tv.accedo.elevate.feature.login.LoginForm as BaseLoginScreen
import tv.accedo.elevate.feature.login.LoginTextField
import tv.app1001.android.R
import app.ui.ext.debounceClicks as debounced

/**
 * fullPhoneNumber is sent with login, while phoneNumber and countryCode go separately to forgot
 * password; hasPassword decides what a successful login does.
 */
@Composable
internal fun PasswordScreen(
    fullPhoneNumber: String,
    phoneNumber: String,
    countryCode: String,
    hasPassword: Boolean,
    onLoginSuccess: () -> Unit,
    onProceedToResetPassword: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: PasswordViewModel = hiltViewModel(),
) {
    // Intercepts the system back press while this screen is composed, so leaving always goes
    // through onDismiss.
    BackHandler {
        onDismiss()
    }
    val eventSink = viewModel::processEvent
    // Both flows are collected only while the lifecycle is at least started, so the latest values
    // are read again on return.
    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()
    val isLoading by viewModel.loading.collectAsStateWithLifecycle()
    // Local flag that is lost if this composable leaves composition; nothing here sets it back to
    // false, so once shown the animated content stays.
    var hasShownToastOnce by remember {
        mutableStateOf(false)
    }

    AppScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background),
    ) {
        // Each handler is remembered against the values it captures, so the same instance is
        // passed down across recompositions and is rebuilt only when one of those keys changes.
        PasswordContent(
            viewState = viewState,
            isLoading = isLoading,
            onPasswordChanged = remember(eventSink) {
                PasswordChangedHandler(eventSink)
            },
            onLogin = remember(eventSink, fullPhoneNumber) {
                LoginClickHandler(eventSink, fullPhoneNumber)
            },
            onForgotPassword = remember(eventSink, phoneNumber, countryCode) {
                ForgotPasswordClickHandler(eventSink, phoneNumber, countryCode)
            },
        )
        // Keyed on the effects flow, so collection starts once and restarts only if the view model
        // exposes a different flow instance.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    PasswordEffect.Success -> {
                        // With an existing password, success navigates at once; otherwise
                        // navigation is left to PasswordAnimatedContent, which receives
                        // onLoginSuccess.
                        if (hasPassword) {
                            onLoginSuccess()
                        } else {
                            hasShownToastOnce = true
                        }
                    }
                    // A failed attempt sends the user to the reset-password flow.
                    PasswordEffect.Failure -> onProceedToResetPassword()
                }
            }
        }
        // Appears once the flag flips, entering and leaving with combined fade, vertical size and
        // scale animations.
        AnimatedVisibility(
            visible = hasShownToastOnce,
            enter = fadeIn() + expandVertically() + scaleIn(),
            exit = fadeOut() + shrinkVertically() + scaleOut(),
        ) {
            PasswordAnimatedContent(onLoginSuccess)
        }
    }
}

/**
 * Stateless: everything shown comes from viewState and isLoading, and every user action leaves
 * through the three callbacks.
 */
@Composable
internal fun PasswordContent(
    viewState: PasswordState,
    isLoading: Boolean,
    onPasswordChanged: (TextFieldValue) -> Unit,
    onLogin: () -> Unit,
    onForgotPassword: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    BaseLoginScreen(
        buttonContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Once the state reports a logged-in user, both the continue button and the
                // forgot-password link are removed.
                if (!viewState.isLoggedIn) {
                    // Enabled only with a non-empty password and no request running: an empty
                    // field, or any text while isLoading is true, leaves it disabled.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = viewState.userPasswordTextFieldValue.text.isNotEmpty() && !isLoading,
                        text = localizedString(R.string.continueButton),
                        onClick = debounced(coroutineScope) {
                            // Focus is taken off the password field before the login event is
                            // sent.
                            focusManager.clearFocus()
                            onLogin()
                        },
                    )
                    // Clickable text with indication set to null, so presses show no visual
                    // feedback.
                    Text(
                        text = localizedString(R.string.forgotPassword),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            onForgotPassword()
                        },
                        // Greyed out while a login request is running
                        color = if (isLoading) DisabledGray else LocalAppColors.current.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        },
        textFiledContent = {
            Column {
                Text(
                    text = localizedString(R.string.enterYourPassword),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
                // Shows the password held in state and routes each edit to PasswordChangedHandler,
                // with the state and loading flag passed along.
                LoginTextField(viewState.userPasswordTextFieldValue, onPasswordChanged, viewState, isLoading)
                // Shown only when authError is set, with its text looked up from the error's
                // resource id.
                viewState.authError?.let { error ->
                    Text(
                        text = localizedString(error.messageResId),
                        modifier = Modifier.padding(bottom = 4.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(color = ErrorRed, fontSize = 14.sp),
                    )
                }
            }
        },
        placeholderContent = {
            AppLogo()
        },
    )
}
