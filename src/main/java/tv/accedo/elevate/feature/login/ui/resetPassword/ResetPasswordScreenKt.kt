/*
 * Builds the reset-password screen in two layers: a stateful entry point that reads state and the
 * loading flag from the view model, and a stateless layout drawn from them. The entry point turns
 * processEvent into callback objects, overlays a loading dialog while busy, and answers back
 * presses with an exit dialog. The layout scrolls the form by the keyboard height whenever the
 * keyboard inset changes.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import components.AppScaffold
import app.ui.buttons.LoadingDialog
import androidx.compose.ui.platform.LocalFocusManager
import app.elevate.theme.background
import app.dialog.ConfirmExitDialog
import kotlinx.coroutines.launch
import login.createpassword.LoginComposables as LogoComposables
import app.passwordreset.ResetPasswordState
import app.elevate.theme.ElevateLocals
import tv.accedo.elevate.feature.login.LoginForm
import app.ui.compose.Container

@Composable
fun ResetPasswordScreen(
    viewState: ResetPasswordState,
    enabled: Boolean,
    onConfirm: () -> Unit,
    onPasswordChanged: (TextFieldValue) -> Unit,
    onConfirmPasswordTextChange: (TextFieldValue) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    // Read during composition, in pixels, so opening or closing the keyboard recomposes with a new
    // value and restarts the effect keyed on it below.
    val imeBottom = ime.getBottom(density)

    val keyboardController = LocalSoftwareKeyboardController.current

    Container {
        // Vertical scrolling plus bottom safe-drawing padding lets the fields be moved above the
        // keyboard instead of staying under it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LoginForm(buttonContent = {
                ResetPasswordContent(viewState, enabled, coroutineScope, LocalFocusManager.current, onConfirm)
            },
                placeholderContent = LogoComposables.premiumLogoContent,
                textFiledContent = {
                    ResetPasswordFormContent(viewState,
                        onPasswordChange = onPasswordChanged,
                        enabled = enabled,
                        onConfirmChange = onConfirmPasswordTextChange)
                },
                termsContent = LogoComposables.emptyContent)
        }
    }

    // Handle keyboard visibility changes
    LaunchedEffect(imeBottom) {
        // Launched in the remembered scope rather than the effect's own, so restarting the effect
        // does not cancel a running scroll; an 800 px keyboard scrolls down by up to 800 px, and a
        // closed one gives 0, which scrolls nothing.
        coroutineScope.launch {
            // Scroll by the keyboard height
            scrollState.animateScrollBy(imeBottom.toFloat())
        }
    }
}

/**
 * Stateful entry point: callers pass only the success callback, and the view model comes from Hilt
 * by default.
 */
@Composable
fun ResetPasswordScreen(
    onResetPasswordSuccess: () -> Unit,
    model: ResetPasswordViewModel = hiltViewModel(),
) {
    val state by model.observeState().collectAsState()
    // The button and form are enabled while nothing is loading.
    val isLoading by model.observeLoading().collectAsState()
    val enabled = !isLoading
    // Remembered so the exit dialog's visibility survives recomposition; while this screen is
    // composed, a back press sets it to true instead of running the default back action.
    val showExitDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    BackHandler {
        showExitDialog.value = true
    }
    // Bound reference to processEvent; references to the same function on the same model compare
    // equal, so the remember keys below keep each handler across recompositions.
    val events = model::processEvent
    AppScaffold(modifier = Modifier.fillMaxSize().background(ElevateLocals.palette.current.background)) {
        // The dialog overlays the screen, which stays composed but receives enabled = false while
        // loading.
        if (isLoading) LoadingDialog()
        ResetPasswordScreen(
            state,
            enabled,
            remember(events) { SubmitClickHandler(events) },
            remember(events) { PasswordChangeHandler(events) },
            remember(events) { InputEventForwarder(events) },
        )
        // Dismiss and cancel handlers are remembered per state holder, while the confirm handler
        // is rebuilt on each recomposition because it also takes the context.
        ConfirmExitDialog(
            show = showExitDialog.value,
            onDismissRequest =
                remember(showExitDialog) {
                    DismissStateLambda(
                        showExitDialog,
                    )
                },
            onCancel =
                remember(showExitDialog) {
                    ResetStateLambda(
                        showExitDialog,
                    )
                },
            onConfirm =
                FinishActivityLambda(
                    context,
                    showExitDialog,
                ),
        )
        LaunchedEffect(model.effects) {
            // Keyed on the effects object, so collection starts once per effects instance and is
            // cancelled when the screen leaves composition.
            collectSuccessEffect(model, onResetPasswordSuccess)
        }
    }
}
