/*
 * Builds the Compose screen where the user enters a six-digit reset-password code sent to a phone
 * number. OtpResetPasswordScreen collects the view model's state and loading flows, sends the
 * system back action to onDismiss, starts the coroutine that handles the view model's effects, and
 * passes OtpResetPasswordContent callbacks built from viewModel::onEvent. OtpResetPasswordContent
 * lays out the logo, the messages, the code input, the error text, the resend, change-number and
 * submit buttons, and it also sends some events straight to the same view model. State flows down
 * from the view model, and user actions flow back to it as events.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.elevate.theme.ColorPalette
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnAccent as onAccent
import app.elevate.theme.colorOnBackground as textPrimary
import app.ui.scaffold.ElevateScaffold
import app.login.otp.OtpValidationState as OtpResetPasswordState
import app.login.otp.ErrorMessageContent as OtpErrorMessage
import app.login.otp.ResendCodeContent as ResendCodeButtonContent
import app.login.otp.LoginButtonContent
import app.login.otp.OtpComposables.changeNumberButtonContent as ChangePhoneNumberButtonContent
import designsystem.AppButton as ElevateButton
import app.ui.ext.debounceClicks
import tv.accedo.elevate.feature.login.ui.otp.createVerificationText
import tv.app1001.android.R

@Composable
fun OtpResetPasswordScreen(
    phoneNumber: String,
    countryCode: String,
    onOtpResetPasswordSuccess: () -> Unit,
    onDismiss: () -> Unit,
    onChangeYourPhoneNumberClicked: () -> Unit,
    viewModel: OtpResetPasswordViewModel = hiltViewModel()
) {

    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below STARTED and resumes afterwards.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isLoading by viewModel.loading.collectAsStateWithLifecycle()
    // Only the last two digits of the phone number are shown in the confirmation message
    val phoneNumberLastDigits = phoneNumber.takeLast(2)
    // The three callbacks below are built from this bound reference, so every action they trigger
    // ends in viewModel.onEvent.
    val processEvent = viewModel::onEvent

    // Overrides the default back navigation, so the system back gesture only calls onDismiss.
    BackHandler { onDismiss() }

    ElevateScaffold(modifier = Modifier.fillMaxSize()) {
        // Keyed on viewModel.effects, so the effect coroutine starts once and is cancelled when
        // the scaffold content leaves composition; it restarts only if that reference changes.
        LaunchedEffect(viewModel.effects) {
            OtpScreenEffectCoroutine(viewModel, onOtpResetPasswordSuccess)
        }

        // The content receives only the two-digit suffix as phoneNumber, while the submit and
        // resend lambdas capture the full number and the country code.
        OtpResetPasswordContent(
            viewModel = viewModel,
            state = state,
            isLoading = isLoading,
            onCodeInput = OtpCodeInputLambda(processEvent),
            onSubmit = ValidateOtpCodeLambda(processEvent, phoneNumber, countryCode),
            onResend = RequestNewCodeLambda(processEvent, phoneNumber, countryCode),
            phoneNumber = phoneNumberLastDigits,
            onChangeYourPhoneNumberClicked = onChangeYourPhoneNumberClicked
        )
    }
}


@Composable
fun OtpResetPasswordContent(
    viewModel: OtpResetPasswordViewModel = hiltViewModel(),
    state: OtpResetPasswordState,
    isLoading: Boolean,
    onCodeInput: (String) -> Unit,
    onSubmit: () -> Unit,
    onResend: (Int) -> Unit,
    phoneNumber: String,
    onChangeYourPhoneNumberClicked: () -> Unit
) {
    // This scope belongs to this composable and is handed to debounceClicks for the submit button.
    val coroutineScope = rememberCoroutineScope()
    val onEvent = viewModel::onEvent
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts at 0 and is incremented before each onResend call, so the first tap passes 1 and the
    // second passes 2. It uses remember rather than rememberSaveable, so the count returns to 0 if
    // the activity is recreated.
    val resendCount = remember { mutableStateOf(0) }

    // Runs once when the content first enters composition and sends OnResendCode without any tap
    // from the user.
    LaunchedEffect(Unit) {
        onEvent(OtpFieldComposables.OnResendCode)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo box and the bottom submit box each have weight 0.5f, so they share the height
        // left over after the middle column and the change-number button are measured.
        Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.logo_1001),
                contentDescription = null,
                modifier = Modifier.size(88.dp, 37.dp)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(remember { ScrollState(0) }),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.verifyPasswordReset),
                color = ElevateLocals.palette.current.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The resource string is formatted with the two-digit suffix before
            // createVerificationText turns it into the displayed text.
            Text(
                text = createVerificationText(stringResource(R.string.passwordResetOtpConfirmationMessage, phoneNumber)),

                color = ElevateLocals.palette.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The code digits are always laid out left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                OtpInputContent(
                    state = state,
                    onCodeChange = onCodeInput,
                    controller = keyboardController,
                    focusManager = focusManager,
                    onEvent = onEvent
                )
            }

            // Shown when either isError or isOtpRequestError is true. OtpErrorMessage receives the
            // whole state, so it decides which text to show.
            AnimatedVisibility(visible = state.isError || state.isOtpRequestError) {
                OtpErrorMessage(state)
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reruns each time isOtpRequestSuccess changes but sends OnResendCode only when
                // the flag is true, so a change from true to false sends nothing. Its place inside
                // the Row has no effect on layout.
                LaunchedEffect(state.isOtpRequestSuccess) {
                    if (state.isOtpRequestSuccess) {
                        onEvent(OtpFieldComposables.OnResendCode)
                    }
                }

                // Two cases are handled. If a countdown is running and resend is not locked, the
                // border is transparent and the disabled background uses disabledButtonBackground.
                // If resend is locked, the border uses the accent colour and the disabled
                // background is transparent.
                val borderColor = if (state.startCountDown && !state.isResendLocked) {
                    Color.Transparent
                } else {
                    ElevateLocals.palette.current.accent
                }
                // Enabled only while startCountDown is false; isResendLocked changes only the
                // colours here, not whether the button can be tapped.
                ElevateButton(
                    modifier = Modifier
                        .height(56.dp)
                        .wrapContentWidth()
                        .widthIn(min = 200.dp)
                        .border(1.dp, borderColor, RoundedCornerShape(16.dp)),
                    onClick = {
                        resendCount.value++
                        onResend(resendCount.value)
                    },
                    enabled = !state.startCountDown,
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = ElevateLocals.palette.current.accent,
                        disabledBackgroundColor = if (!state.isResendLocked) {
                            ColorPalette.disabledButtonBackground
                        } else {
                            Color.Transparent
                        },
                        disabledContentColor = ColorPalette.disabledButtonContent
                    )
                ) {
                    // ResendCodeButtonContent receives the whole state, so its label can follow
                    // the countdown and lock flags.
                    ResendCodeButtonContent(state = state)
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The click-counter event is sent to the view model first, and only then is the navigation
        // callback called.
        TextButton(
            onClick = {
                onEvent(OtpFieldComposables.OnChangePhoneNumberClickCounter())
                onChangeYourPhoneNumberClicked()
            }
        ) {
            ChangePhoneNumberButtonContent()
        }

        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(0.5f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Enabled only when state.code has exactly six characters, so with five digits entered
            // the button stays disabled. The click handler is wrapped in debounceClicks on the
            // remembered scope, and it clears focus before calling onSubmit, which sends the full
            // phone number and country code through the lambda built in OtpResetPasswordScreen.
            ElevateButton(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth(),
                onClick = debounceClicks(coroutineScope) {
                    focusManager.clearFocus()
                    onSubmit()
                },
                enabled = state.code.length == 6,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    contentColor = ElevateLocals.palette.current.onAccent,
                    disabledBackgroundColor = ColorPalette.disabledButtonBackground,
                    disabledContentColor = ColorPalette.disabledButtonContent
                )
            ) {
                // The button content changes with the loading flag collected from the view model,
                // not with the code state.
                LoginButtonContent(isLoading)
            }
        }
    }
}
