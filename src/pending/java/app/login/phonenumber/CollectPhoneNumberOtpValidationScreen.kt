/*
 * Two composables make up the one-time-code step of the phone number flow. The first gets an
 * OtpValidationViewModel from Hilt and collects its loading flag and state flow. It also passes
 * each phoneValidatedEvent emission to onPhoneValidated, then hands state and event lambdas to the
 * second, stateless overload. That overload sends CodeSent and ResendTimerStart once when it
 * enters composition, then fills BaseLoginScreen's three slots: action buttons, instruction text,
 * and the code field with its error line. Taps become OTPValidateEvent values passed to
 * processEvent, while navigation stays with the caller's callbacks.
 */
package app.login.phonenumber

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.elevate.theme.ElevateLocals
import app.elevate.theme.disabledColor
import app.localization.getLocalizedString
import app.login.otp.OtpValidationState
import app.ui.buttons.ElevateScaffold
import app.ui.buttons.ElevateTopBar
import app.ui.buttons.textButton
import tv.accedo.elevate.feature.login.BaseLoginScreen
import tv.accedo.elevate.feature.login.ui.otp.OTPValidateEvent
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel
import tv.app1001.android.R

/**
 * Stateful entry point. phoneNumber and countryCode are used only to build the resend event, and
 * fullNumber is only displayed. onChangeYourPhoneNumberClicked gets the remaining resend seconds
 * read from stateFlow.value at click time, not from the collected uiState.
 */
@Composable
fun CollectPhoneNumberOtpValidationScreen(
    phoneNumber: String,
    countryCode: String,
    fullNumber: String = "",
    onPhoneValidated: EmptyCallback,
    onDismiss: EmptyCallback,
    onChangeYourPhoneNumberClicked: IntCallback,
    onValidateOtpCodeClicked: EmptyCallback,
    model: OtpValidationViewModel = hiltViewModel()
) {
    val onEvent = model::processEvent
    // collectAsState makes the screen recompose on each new loading value or state, and the by
    // delegates read the latest one.
    val isLoading by model.observeLoading().collectAsState()
    val uiState by model.stateFlow.collectAsState()
    ElevateScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ElevateTopBar(
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                },
                title = getLocalizedString(R.string.enhanceYourExperience)
            )
        }
    ) {
        LaunchedEffect(uiState.isError) {
        }
        // Keyed on the flow object, so collection starts once and restarts only if the model
        // returns a different flow. It stops when this content leaves composition.
        LaunchedEffect(model.phoneValidatedEvent) {
            model.phoneValidatedEvent.collect { onPhoneValidated() }
        }
        // The resend lambda ignores the count the inner screen passes in and sends the phone
        // number and country code instead.
        CollectPhoneNumberOtpValidationScreen(
            viewModel = model,
            viewState = uiState,
            isLoading = isLoading,
            onOtpCodeChanged = { code: String -> onEvent(OTPValidateEvent.CodeChanged(code)) },
            onValidateOtpCodeClicked = onValidateOtpCodeClicked,
            onRequestCodeAgainClicked = {
                onEvent(OTPValidateEvent.RequestCodeAgain(phoneNumber, countryCode))
            },
            fullNumber = fullNumber,
            onChangeYourPhoneNumberClicked = {
                onChangeYourPhoneNumberClicked(model.stateFlow.value.remainingTime)
            }
        )
    }
}

/**
 * Stateless layout. It reads everything from viewState and reports user input through the lambdas,
 * except for the resend tap counter and the loading flag it keeps itself.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CollectPhoneNumberOtpValidationScreen(
    viewModel: OtpValidationViewModel,
    viewState: OtpValidationState,
    isLoading: Boolean,
    onOtpCodeChanged: (String) -> Unit,
    onValidateOtpCodeClicked: () -> Unit,
    onRequestCodeAgainClicked: IntCallback,
    fullNumber: String,
    modifier: Modifier = Modifier,
    onChangeYourPhoneNumberClicked: EmptyCallback
) {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val onEvent = viewModel::processEvent
    // Set only once, from isLoading, in the launch effect below. It decides whether the resend
    // button shows a spinner or its label.
    val isRequestLoading = remember { mutableStateOf(false) }
    // Counts resend taps while this screen stays in composition. It starts at 0, so the first tap
    // passes 1 and the third passes 3.
    val requestCount = remember { mutableStateOf(0) }

    // The Unit key runs this once each time the screen enters composition, not on recomposition.
    // It tells the model the code was sent and starts the resend countdown.
    LaunchedEffect(Unit) {
        onEvent(OTPValidateEvent.CodeSent(true))
        onEvent(OTPValidateEvent.ResendTimerStart)
        isRequestLoading.value = isLoading
    }

    BaseLoginScreen(
        {
            Column(modifier = modifier.fillMaxWidth()) {
                // Enabled only when the code is exactly 6 characters long. For example, "12345"
                // keeps it disabled and "123456" enables it. Length is the only check made here.
                textButton(
                    modifier = modifier.height(45.dp).fillMaxWidth(),
                    enabled = viewState.code.length == 6,
                    isLoading = isLoading,
                    text = getLocalizedString(R.string.confirm)
                ) {
                    // Focus is cleared before validation, so the code field gives up focus when
                    // confirm is tapped.
                    focusManager.clearFocus()
                    onValidateOtpCodeClicked()
                }
                Spacer(modifier = Modifier.height(10.dp))

                // The counter is raised before the callback, so the callback gets the new count.
                // The timer restart event is sent first as well.
                OutlinedButton(
                    onClick = {
                        requestCount.value = requestCount.value + 1
                        onEvent(OTPValidateEvent.ResendTimerStart)
                        onRequestCodeAgainClicked(requestCount.value)
                    },
                    modifier = modifier.fillMaxWidth(1f).height(45.dp),
                    enabled = !viewState.isResendLocked,
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(
                        1.dp,
                        if (!viewState.isResendLocked) ElevateLocals.current.border
                        else disabledColor(ElevateLocals.current.border)
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = ElevateLocals.current.buttonBackground,
                        contentColor = ElevateLocals.current.buttonContent,
                        disabledContentColor = ElevateLocals.current.buttonContent.copy(alpha = ContentAlpha.disabled)
                    )
                ) {
                    if (isRequestLoading.value) {
                        CircularProgressIndicator()
                    } else {
                        // Shows the countdown inline. For example, remainingTime 30 gives the
                        // localized request text followed by " (30sec)".
                        Text(
                            text = getLocalizedString(R.string.request) + " (" + viewState.remainingTime + "sec)"
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))

                // The model gets ChangePhoneNumberClick before the caller's navigation callback
                // runs.
                TextButton(onClick = {
                    onEvent(OTPValidateEvent.ChangePhoneNumberClick)
                    onChangeYourPhoneNumberClicked()
                }) {
                    Text(text = getLocalizedString(R.string.changeNumber), modifier = modifier)
                }
            }
        },
        {
            OtpInstructionText(fullNumber = fullNumber)
        },
        {
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The code digits are always laid out left to right
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // The field shows viewState.code. Each edit goes through onOtpCodeChanged as
                    // CodeChanged, so the field shows only what the model stores back. Done hides
                    // the keyboard and clears focus but does not submit.
                    OutlinedTextField(
                        value = viewState.code,
                        onValueChange = onOtpCodeChanged,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboard?.hide()
                            focusManager.clearFocus()
                        })
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))

                // The localized invalid-code message appears only while the model's state has
                // isError set.
                if (viewState.isError) {
                    Text(
                        text = getLocalizedString(R.string.invalidOtp),
                        modifier = modifier.padding(horizontal = 15.dp),
                        color = ElevateLocals.current.error,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    )
}

/**
 * Shows the localized prompt with fullNumber on the line below it, followed by a 10 dp gap.
 */
@Composable
fun OtpInstructionText(
    modifier: Modifier = Modifier,
    fullNumber: String
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = getLocalizedString(R.string.enterTheDigits) + "\n" + fullNumber,
            color = ElevateLocals.current.text,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
