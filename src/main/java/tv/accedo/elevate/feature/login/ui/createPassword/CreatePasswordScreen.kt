/*
 * Hosts the create-password step: a stateful wrapper ties the view model to a stateless form and
 * turns field edits and confirm taps into CreatePasswordEvent values for processEvent. A back
 * press opens a confirmation dialog whose confirm finishes the activity. Each value from the view
 * model's effects either shows an animated success overlay or calls onCreatePasswordSuccess at
 * once, chosen by enabled. The stateless overload lays out a scrollable LoginForm and scrolls it
 * when the keyboard height changes.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.elevate.theme.colorOnBackground
import app.elevate.theme.error
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog.ConfirmExitDialog
import app.elevate.theme.ElevateLocals
import app.ui.compose.Container
import app.ui.buttons.LoadingDialog
import app.ui.layout.ProvideLtrContainer
import kotlinx.coroutines.launch
import login.createpassword.CreatePasswordState
import tv.accedo.elevate.feature.login.LoginForm
import tv.accedo.elevate.feature.login.LoginComposables
import tv.accedo.elevate.feature.login.TermsAndPrivacyText

@Composable
fun CreatePasswordScreen(
    fullPhoneNumber: String,
    enabled: Boolean,
    onCreatePasswordSuccess: () -> Unit,
    model: CreatePasswordViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the number is passed once when the screen enters composition; a different
    // fullPhoneNumber on a later recomposition is not sent again.
    LaunchedEffect(Unit) { model.setFullPhoneNumber(fullPhoneNumber) }
    val state by model.observeState().collectAsStateWithLifecycle()
    val isLoading by model.observeLoading().collectAsStateWithLifecycle()
    var showExitDialog by remember { mutableStateOf(false) }
    var showSuccess by remember { mutableStateOf(false) }
    val context = LocalContext.current
    BackHandler { showExitDialog = true }
    val onEvent = model::processEvent
    val colors = ElevateLocals.palette.current
    Container(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        // The overlay shows while loading, and the form below also receives isLoading so its slots
        // can react to the running request.
        if (isLoading) LoadingDialog()
        CreatePasswordScreen(
            viewState = state,
            isLoading = isLoading,
            onConfirm = { onEvent(CreatePasswordEvent.SubmitEvent) },
            onPasswordChanged = { onEvent(CreatePasswordEvent.PasswordChanged(it)) },
        )
        ConfirmExitDialog(
            show = showExitDialog,
            onDismissRequest = { showExitDialog = false },
            onCancel = { showExitDialog = false },
            onConfirm = {
                showExitDialog = false
                (context as? Activity)?.finish()
            },
        )
        // Collects for as long as this stays composed, restarting only if model.effects yields a
        // different flow object.
        LaunchedEffect(model.effects) {
            model.effects.collect {
                // The emitted value is ignored: with enabled true the success overlay appears and
                // waits for a tap, otherwise the caller is told at once.
                if (enabled) showSuccess = true else onCreatePasswordSuccess()
            }
        }
        AnimatedVisibility(
            visible = showSuccess,
            enter = fadeIn() + expandVertically() + scaleIn(),
            exit = fadeOut() + shrinkVertically() + scaleOut(),
        ) {
            // Tapping the overlay is what reports success, so in the enabled case the callback
            // runs only after user input.
            AnimatedVisibilityContent(onClick = onCreatePasswordSuccess)
        }
    }
}

@Composable
fun CreatePasswordScreen(
    viewState: CreatePasswordState,
    isLoading: Boolean,
    onConfirm: () -> Unit,
    onPasswordChanged: (TextFieldValue) -> Unit,
) {
    // Scrolls launched in this scope are not children of the keyboard effect below, so they are
    // not cancelled when that effect restarts.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Keyboard inset in pixels, read during composition so each change recomposes and restarts the
    // effect keyed on it; it is 0 while the keyboard is hidden.
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    ProvideLtrContainer {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)),
        ) {
            LoginForm(
                buttonContent = {
                    CreatePasswordContent(viewState, !isLoading, coroutineScope, onConfirm)
                },
                placeholderContent = LoginComposables.placeholderContent,
                textFiledContent = {
                    CreatePasswordScreenContent(viewState, onPasswordChanged, !isLoading)
                },
                termsContent = { TermsAndPrivacyText() },
            )
        }
    }

    // Scrolls the form up by the keyboard height whenever the keyboard opens or resizes
    LaunchedEffect(imeBottom) {
        // Scrolls by the full inset from the current position: a keyboard opening to 800 px moves
        // the form up 800 px, while closing it gives an inset of 0 and a scroll of 0, so the form
        // does not move back.
        coroutineScope.launch { scrollState.animateScrollBy(imeBottom.toFloat()) }
    }
}
