/*
 * Renders the screen where the user confirms a phone number with a one-time code, and wires it to
 * OtpValidationViewModel. OtpValidationScreen collects the view model's state and loading flows
 * and turns user actions into OtpEvent values through short-lived handler objects. It also treats
 * any emission on the view model's effects flow as a successful validation. OtpValidationContent
 * lays out the logo, instructions, code fields, error text, resend button, change-number link and
 * submit button, and drives an OtpInputController from the state and lifecycle.
 * createVerificationText highlights WhatsApp words in the instructions, and formatTimer turns a
 * second count into a "mm : ss" string.
 */
package tv.accedo.elevate.feature.login.ui.otp

import analytics.Analytics
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.ext.debounceClicks as debouncedClick
import designsystem.AppButton
import components.AppScaffold
import app.localization.formatString as localResources
import otpui.OtpInputController
import app.login.otp.OtpValidationState
import app.login.otp.ErrorMessageContent
import app.login.otp.LoginButtonContent
import app.login.otp.OtpInputContent
import app.login.otp.ResendCodeContent
import palette.DisabledButtonBackground
import palette.DisabledButtonText
import palette.LocalColorProvider
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent as accentColor
import app.elevate.theme.colorOnAccent as buttonTextColor
import app.elevate.theme.textColor
import tv.accedo.elevate.feature.login.rememberLifecycleEvent
import tv.app1001.android.R

/**
 * Entry point of the screen. Callers supply the phone parts and the navigation callbacks;
 * shouldTrackInvalidOtp is passed to the submit and resend handlers and also gates the
 * invalid-code analytics event here.
 */
@Composable
fun OtpValidationScreen(
    onOtpValidatedSuccess: () -> Unit,
    shouldTrackInvalidOtp: Boolean,
    onDismiss: () -> Unit,
    phoneNumber: String,
    countryCode: String,
    fullNumber: String,
    onChangeYourPhoneNumberClicked: (Int) -> Unit,
    viewModel: OtpValidationViewModel = hiltViewModel(),
) {
    // Only the last two characters appear in the instruction text, e.g. "5551234" gives "34"; a
    // number shorter than two characters is shown whole.
    val shortPhoneNumber = phoneNumber.takeLast(2)
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val loadingOtp by viewModel.loading.collectAsStateWithLifecycle()
    // One reference to handleEvent is shared by every handler below, so all user actions reach the
    // view model through the same entry point.
    val processEvent: (OtpEvent) -> Unit = viewModel::handleEvent
    // System back is routed to the caller's dismiss callback instead of the default back
    // behaviour.
    BackHandler {
        onDismiss()
    }
    // Keyed on isError, so the event is sent once when the flag turns true. Later failures while
    // it stays true are not tracked again, and the change back to false sends nothing.
    LaunchedEffect(state.isError) {
        if (state.isError && shouldTrackInvalidOtp) {
            Analytics.instance.track {
                event = "svod_invalid_otp"
            }
        }
    }
    AppScaffold(modifier = Modifier.fillMaxSize()) {
        // Every value emitted on effects triggers the success callback; the value itself is
        // ignored.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.collect { onOtpValidatedSuccess() }
        }
        // Each callback builds a fresh handler instance and invokes it at once, passing the
        // current phone values and tracking flag.
        OtpValidationContent(
            state = state,
            isLoading = loadingOtp,
            onCodeChanged = { code ->
                OtpCodeChangeHandler(processEvent)(code)
            },
            onSubmit = {
                OtpSubmitHandler(shouldTrackInvalidOtp, processEvent, fullNumber)()
            },
            onResendCode = { attempt ->
                ResendOtpHandler(shouldTrackInvalidOtp, processEvent, phoneNumber, countryCode)(attempt)
            },
            shortPhoneNumber = shortPhoneNumber,
            onChangeYourPhoneNumber = {
                onChangeYourPhoneNumberClicked(viewModel.changePhoneNumberClicks)
            },
            viewModel = viewModel
        )
    }
}

/**
 * The view model parameter is used here only to build the input controller; everything else
 * arrives as state or callbacks.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtpValidationContent(
    state: OtpValidationState,
    isLoading: Boolean,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onResendCode: (Int) -> Unit,
    shortPhoneNumber: String,
    onChangeYourPhoneNumber: () -> Unit,
    viewModel: OtpValidationViewModel = hiltViewModel()
) {
    val lifecycleEvent = rememberLifecycleEvent()
    val coroutineScope = rememberCoroutineScope()
    // Wraps the view model. This composable feeds it start, state changes, lifecycle events and
    // clear, and passes it to the code fields as their source of resend requests.
    val otpInputController = OtpInputController(viewModel)
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Counts resend taps. It is remembered but not saved, so it restarts at zero if the content
    // leaves composition. The first tap sends attempt 1 and the second sends attempt 2, because
    // the count rises before the callback runs.
    val resendClickCount = remember {
        mutableStateOf(0)
    }
    // Keyed on Unit, so start runs only once, when the content first enters composition.
    LaunchedEffect(Unit) {
        otpInputController.start()
    }
    // Runs when a requested code has been sent, so the countdown restarts once (keyed on the whole
    // state, each tick of the restarted countdown would restart it again).
    LaunchedEffect(state.isOtpRequestSuccess) {
        otpInputController.onStateChanged(state)
    }
    // Each new lifecycle event is forwarded to the controller as it changes.
    LaunchedEffect(lifecycleEvent) {
        otpInputController.onLifecycleEvent(lifecycleEvent)
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This box and the bottom box each take weight 0.5f. They split the height left over by
        // the middle column and the change-number link, which keeps the form between the logo and
        // the submit button.
        Box(
            modifier = Modifier.weight(0.5f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.logo_1001),
                contentDescription = null,
                modifier = Modifier.size(88.dp, 37.dp)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(remember { ScrollState(0) }),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = localResources(R.string.confirmPhoneNumber),
                color = ElevateLocals.palette.current.textColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            Text(
                text = createVerificationText(localResources(R.string.pleaseEnterVerificationCode, shortPhoneNumber)),
                color = ElevateLocals.palette.current.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W300,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The code fields always run left to right, also in RTL locales.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                OtpInputContent(
                    state = state,
                    onOtpChanged = onCodeChanged,
                    keyboardController = keyboardController,
                    focusManager = focusManager,
                    resendRequests = otpInputController
                )
            }
            // Shown both for a rejected code and for a failed code request.
            AnimatedVisibility(visible = state.isError || state.isOtpRequestError) {
                ErrorMessageContent(state = state)
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val resendShape = RoundedCornerShape(16.dp)
                // The border is blue while the countdown runs and resend isn't locked; otherwise
                // it uses the accent colour.
                val borderColor =
                    if (state.startCountDown && !state.isResendLocked) Color.Blue else ElevateLocals.palette.current.accentColor
                // Resend stays disabled for as long as the countdown runs. While resend is locked,
                // the disabled background is blue instead of DisabledButtonBackground.
                AppButton(
                    modifier = Modifier
                        .height(56.dp)
                        .wrapContentWidth()
                        .widthIn(min = 200.dp)
                        .border(1.dp, borderColor, RoundedCornerShape(16.dp)),
                    onClick = {
                        resendClickCount.value += 1
                        onResendCode(resendClickCount.value)
                    },
                    enabled = !state.startCountDown,
                    shape = resendShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Blue,
                        contentColor = ElevateLocals.palette.current.accentColor,
                        disabledBackgroundColor = if (!state.isResendLocked) DisabledButtonBackground else Color.Blue,
                        disabledContentColor = DisabledButtonText
                    )
                ) {
                    ResendCodeContent(state = state)
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The controller is cleared before the caller's callback runs, so the input state is reset
        // before control leaves this screen.
        TextButton(
            onClick = {
                otpInputController.clear()
                onChangeYourPhoneNumber()
            }
        ) {
            Text(text = localResources(R.string.changeYourPhoneNumber))
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Submit is enabled only when the code has exactly six characters; five keep it
            // disabled.
            AppButton(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth(),
                onClick = debouncedClick(coroutineScope) {
                    // Focus is dropped from the code fields before the submit handler runs.
                    focusManager.clearFocus()
                    onSubmit()
                },
                enabled = state.code.length == 6,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    contentColor = ElevateLocals.palette.current.buttonTextColor,
                    disabledBackgroundColor = DisabledButtonBackground,
                    disabledContentColor = DisabledButtonText
                )
            ) {
                // While a request is loading, the button content is drawn in its secondary form.
                LoginButtonContent(isSecondary = isLoading)
            }
        }
    }
}

/**
 * This is a composable only because it reads LocalColorProvider for the WhatsApp colour.
 */
@Composable
fun createVerificationText(verificationText: String): AnnotatedString {
    val annotatedString = buildAnnotatedString {
        // The text is split on single spaces and a space is appended after every word. The result
        // therefore ends with a trailing space, and runs of spaces survive as empty words. For
        // "Sent via WhatsApp to 34", only "WhatsApp " is green, because its space is appended
        // inside the styled span.
        verificationText.split(" ").forEach { word ->
            if (word.contains("WhatsApp")) {
                withStyle(style = SpanStyle(color = LocalColorProvider.current.WhatsAppGreen)) {
                    append("$word ")
                }
            } else {
                append(word + " ")
            }
        }
    }
    return annotatedString
}

/**
 * Formats a second count as minutes and seconds, each zero-padded when below ten: 125 gives "02 :
 * 05" and 600 gives "10 : 00". Minutes above 99 are shown in full, e.g. 6000 gives "100 : 00".
 */
fun formatTimer(seconds: Int): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60

    val formattedMinutes = if (minutes < 10) "0$minutes" else "$minutes"
    val formattedSeconds = if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"

    return "$formattedMinutes : $formattedSeconds"
}
