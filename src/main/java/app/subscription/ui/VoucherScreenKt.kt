/*
 * Builds the Compose UI for redeeming a voucher code and for the success view that replaces it.
 * RedeemVoucherScreen holds the field text, focus flags and a success latch, and reads everything
 * else from the SubscriptionViewState the caller supplies. It passes those values and callbacks
 * down to RedeemVoucherContent, which stacks the header, VoucherInputField, VoucherErrorText, the
 * action button and ContactUsSection. A submit from the button or the keyboard's Done key goes out
 * through activateVoucher. The caller's next state (errorCode, timerValue, isRedeemedSuccess) then
 * picks the error message and the button label, and decides whether RedeemSuccessContent takes the
 * place of the form.
 */
package app.subscription.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.Analytics
import app.localization.formatString
import app.localization.getLocalizedString
import app.ui.buttons.ActionButton
import app.ui.buttons.RoundedButton
import app.ui.buttons.styledButton
import app.ui.text.VoucherVisualTransformation
import app.ui.theme.InputFieldContainer
import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import app.elevate.theme.SystemBarsColor
import app.elevate.theme.ColorPalette.dimmed
import app.elevate.theme.accent
import app.elevate.theme.background
import app.elevate.theme.error
import app.ui.style.disabled
import app.ui.style.statusBar
import app.ui.style.textSecondary
import app.elevate.theme.colorOnBackground as textPrimary
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.json.JSONArray
import tv.accedo.elevate.domain.model.cms.OptionType
import tv.app1001.android.R
import timber.log.Timber

/**
 * Composable for the top bar with a back button, laid out in the given direction
 *
 */
@Composable
fun TopBar(
    onNavUp: () -> Unit,
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    modifier: Modifier
) {
    // The override applies only inside this block, so the back button sits at the start edge of
    // the direction passed in, whatever direction the rest of the screen uses.
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            ActionButton(onNavUp) // Pass it to ActionButton
        }
    }
}

/**
 * Composable for the legal links and the contact support link
 *
 */
@Composable
fun ContactUsSection(
    contactUs: () -> Unit,
    openPrivacyAndPolicy: () -> Unit,
    openTermsOfService: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click handlers below match on these strings, which are the annotation values, not the
    // annotation tags.
    val TERMS_OF_USE_TAG = "TERMS_OF_SERVICE"
    val PRIVACY_POLICY_TAG = "PRIVACY_POLICY"
    val termOfService = getLocalizedString(R.string.termsOfService)
    val myPrivacyPolicy = getLocalizedString(R.string.privacyPolicy)
    // Each styled run pushes a string annotation and never pops it, so the annotations are left
    // open when the text is built and overlap the runs that follow.
    val topTextAnnotated = buildAnnotatedString {
        withStyle(style = SpanStyle(color = LocalAppColors.current.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Light)) {
            pushStringAnnotation(tag = "intro", "intro")
            append(getLocalizedString(R.string.byTappingRedeem))
        }
        withStyle(style = SpanStyle(color = LocalAppColors.current.accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
            pushStringAnnotation(tag = "privacyPolicy", PRIVACY_POLICY_TAG)
            append(" $myPrivacyPolicy")
        }
        withStyle(style = SpanStyle(color = LocalAppColors.current.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)) {
            pushStringAnnotation(tag = "," , ",")
            append(" , ")
        }
        withStyle(style = SpanStyle(color = LocalAppColors.current.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)) {
            pushStringAnnotation(tag = "termsOfService", TERMS_OF_USE_TAG)
            append(" $termOfService")
        }
    }
    // The trailing " . " run reuses the "," tag and value, which the click handler below ignores.
    val bottomTextAnnotated = buildAnnotatedString {
        withStyle(style = SpanStyle(color = LocalAppColors.current.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)) {
            pushStringAnnotation(tag = "assistance", "assistance")
            append(getLocalizedString(R.string.assistanceWithRedeeming))
        }

        withStyle(style = SpanStyle(color = LocalAppColors.current.accent, fontSize = 15.sp, fontWeight = FontWeight.Medium)) {
            // The value "CONTACT_US" is the only one the bottom text's click handler reacts to.
            pushStringAnnotation(tag = "contactSupport" , "CONTACT_US")
            val contactSupportTeamString =  getLocalizedString(R.string.contactSupportTeam)
            append(" $contactSupportTeamString")
        }

        withStyle(style = SpanStyle(color = LocalAppColors.current.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)) {
            pushStringAnnotation(tag = "," , ",")
            append(" . ")
        }
    }
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // A tap looks up the annotations covering the tapped character offset and acts only on the
        // first one returned. Its value must equal PRIVACY_POLICY_TAG or TERMS_OF_USE_TAG to fire
        // a callback; any other value, such as "intro" or ",", does nothing.
        ClickableText(text = topTextAnnotated,
            modifier = modifier.padding(horizontal = 8.dp),
            style = TextStyle(textDirection = TextDirection.Content),
            onClick = {

                topTextAnnotated.getStringAnnotations(it, it).firstOrNull()
                    ?.let { annotation ->

                        when (annotation.item) {
                            PRIVACY_POLICY_TAG -> {
                                openPrivacyAndPolicy()
                            }
                            TERMS_OF_USE_TAG -> {
                                openTermsOfService()
                            }
                            else -> {}
                        }
                    }
            }
        )

        // The spacer and both texts reuse the caller's modifier, so any size or padding the caller
        // passes is applied to them as well as to the column.
        Spacer(modifier = modifier.height(16.dp))

        // Only an annotation whose value is "CONTACT_US" calls contactUs; a tap on any other run
        // is ignored.
        ClickableText(text = bottomTextAnnotated,
            modifier = modifier.padding(horizontal = 8.dp),
            style = TextStyle(textDirection = TextDirection.Content),
            onClick = {
                bottomTextAnnotated
                    .getStringAnnotations(it, it)
                    .firstOrNull()?.let { annotation ->
                        when (annotation.item) {
                            "CONTACT_US" -> {
                                contactUs.invoke()
                            }
                            else -> {}
                        }
                    }
            }
        )
    }
}


/**
 * Composable field for text input
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoucherInputField(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    focusRequester: FocusRequester,
    onFocusChange: (Boolean) -> Unit,
    onTextChange: (String) -> Unit,
    text: String,
    onClose: () -> Unit
) {
    // A stateless field: the text comes from the caller and every edit goes back through
    // onTextChange, so nothing changes on screen until the caller recomposes with a new value.
    Card(modifier = modifier) {
        // VoucherVisualTransformation changes only how the text is drawn; the value passed to
        // onTextChange is the raw typed string.
        TextField(
            value = text,
            onValueChange = { onTextChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.background)
                .focusRequester(focusRequester)
                .onFocusChanged { onFocusChange(it.isFocused) },
            textStyle = TextStyle(color = LocalAppColors.current.textPrimary),
            placeholder = { Text(text = getLocalizedString(R.string.redeemVoucher)) },
            leadingIcon = { Icon(imageVector = Icons.Filled.Edit, contentDescription = null) },
            trailingIcon = {
                if (text.isNotEmpty()) {
                    // The clear button is composed only while the text is non-empty, and it clears
                    // the field by reporting an empty string to the caller.
                    IconButton(onClick = { onTextChange("") }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            },
            visualTransformation = VoucherVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                onClose()
                onFocusChange(false)
            }),
            singleLine = true,
            interactionSource = interactionSource,
            shape = RectangleShape,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = InputFieldContainer,
                unfocusedContainerColor = InputFieldContainer,
                disabledContainerColor = InputFieldContainer,
                cursorColor = LocalAppColors.current.accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }
}

/**
 * Composable for error message, time left displaying
 *
 */
@Composable
fun ColumnScope.VoucherErrorText(
    voucherCode: String,
    viewState: SubscriptionViewState,
    modifier: Modifier = Modifier
) {
    // Nothing is shown while the field is empty, even if the state holds an error, so clearing the
    // field hides the message.
    if (voucherCode.isNotEmpty() && viewState.isError) {
        var errorText = ""
        val errorData = viewState.errorData
        // A missing, null or non-numeric attempts value becomes 0; for example "abc" gives 0 and
        // "2" gives 2.
        val remainingAttempt: Int = errorData?.attempts?.toIntOrNull() ?: 0
        when (viewState.errorCode) {
            "INVALID_VOUCHER_CODE" -> {
                // The countdown message appears only when the parsed count is 3 or below and not
                // 0. For example, "2" shows attemptsBeforeLock filled with the raw string "2",
                // while "5" or a missing value shows the generic incorrect-voucher text. A
                // negative count also takes the attemptsBeforeLock branch.
                errorText = if (remainingAttempt > 3 || remainingAttempt == 0)
                    getLocalizedString(R.string.voucherSeemsIncorrect)
                else
                    formatString(
                        R.string.attemptsBeforeLock,
                        errorData?.attempts.toString()
                    )
            }
            "TOO_MANY_ATTEMPTS" -> {
                errorText = getLocalizedString(R.string.youReachedMaximumAttempts)

            }
            "USER_BLOCKED" -> {
                errorText = getLocalizedString(R.string.voucherPermanentlyBlock)
            }
            // A null error code and any code not listed above both show the same unknown-error
            // text.
            null -> {
                errorText = getLocalizedString(R.string.unknown_error_description)
            }
            else -> {
                errorText = getLocalizedString(R.string.unknown_error_description)
            }
        }
        // The Text is composed only when the guard above holds, so no height is kept for the
        // message while there is no error.
        Text(
            modifier = modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 8.dp),
            color = LocalAppColors.current.error,
            text = errorText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * Lays out the voucher form from the values it is given and keeps no state of its own. The header
 * image is drawn either as a background layer under a blurred gradient, with the column pushed
 * down by 130dp so the form overlaps it, or inline at the top of the column; showBlurredHeader
 * chooses which. The button label, the enabled flag and the colour come from viewState.errorCode,
 * the field text and isTimerFinished. The keyboard Done key submits under the same condition that
 * enables the button.
 */
@Composable
fun RedeemVoucherContent(
    modifier: Modifier = Modifier,
    showBlurredHeader: Boolean,
    viewState: SubscriptionViewState,
    voucherCode: String,
    onBtn1Click: () -> Unit,
    interactionSource: MutableInteractionSource,
    focusRequester: FocusRequester,
    onContactUs: () -> Unit,
    isTimerFinished: Boolean,
    isLoading: Boolean,
    restartTimer: () -> Unit,
    remainingSeconds: Int,
    openPrivacyAndPolicy: () -> Unit,
    openTermsOfService: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    onTimerRunning: (Boolean) -> Unit,
) {
    // The Box stacks its children, so the image and gradient drawn in the header branch sit behind
    // the Column declared after them.
    Box(modifier = modifier) {
        // The gradient layer is 316dp tall, matching the image height, and blends two accent stops
        // into two background stops, each passed through dimmed.
        if (showBlurredHeader) {
            Image(
                painter = painterResource(id = R.drawable.voucher_cards),
                contentDescription = "voucher cards",
                modifier = Modifier
                    .size(370.dp, 316.dp)
                    .padding(horizontal = 16.dp)
            )
            // Blurred gradient drawn over the header cards
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(316.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                dimmed(LocalAppColors.current.accent),
                                dimmed(LocalAppColors.current.accent),
                                dimmed(LocalAppColors.current.background),
                                dimmed(LocalAppColors.current.background)
                            )
                        )
                    )
                    .blur(200.dp)
            )
        }
        // The 130dp vertical padding applies only with the blurred header, and it starts the form
        // partway over the header image; without that header the padding is 0.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = if (showBlurredHeader) 130.dp else 0.dp)
        ) {
            // This places the same image inside the column, so the header still appears in the
            // other mode, but in normal flow above the title.
            if (!showBlurredHeader) {
                Image(
                    painter = painterResource(id = R.drawable.voucher_cards),
                    contentDescription = "voucher cards",
                    modifier = Modifier.size(375.dp, 316.dp)
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = getLocalizedString(R.string.redeemVoucher),
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            VoucherInputField(
                modifier = Modifier.fillMaxWidth(),
                interactionSource = interactionSource,
                focusRequester = focusRequester,
                onFocusChange = onFocusChange,
                onTextChange = onValueChange,
                text = voucherCode,
                onClose = { if (voucherCode.isNotEmpty() && isTimerFinished) onBtn1Click() }
            )

            // Error text
            VoucherErrorText(voucherCode, viewState)

            Spacer(modifier = Modifier.height(16.dp))

            // The label is chosen during composition from the current error code. Only
            // TOO_MANY_ATTEMPTS reads the countdown, and only USER_BLOCKED changes the action to
            // contacting support.
            val buttonText = when (viewState.errorCode) {
                "TOO_MANY_ATTEMPTS" -> {
                    // The constant key starts restartTimer once when this branch enters
                    // composition. It does not run again on recomposition, only after the error
                    // code has left TOO_MANY_ATTEMPTS and come back.
                    LaunchedEffect("starttimer") {
                        restartTimer()
                    }
                    // formatCountdown returns a non-empty string only for a positive
                    // remainingSeconds, so this reports true while the wait is running. The call
                    // is made on every composition of this branch.
                    onTimerRunning(formatCountdown(remainingSeconds).isNotEmpty())
                    // While waiting, the label shows hours, minutes and seconds. For example,
                    // remainingSeconds 3725 gives tryAgainIn followed by "01 : 02 : 05".
                    if (isTimerFinished) {
                        getLocalizedString(R.string.redeemAndSubscribe)
                    } else {
                        getLocalizedString(R.string.tryAgainIn) + " " + formatCountdown(remainingSeconds)
                    }
                }
                "USER_BLOCKED" -> getLocalizedString(R.string.contactSupport)
                "INVALID_VOUCHER_CODE" -> getLocalizedString(R.string.redeemAndSubscribe)
                else -> getLocalizedString(R.string.redeemAndSubscribe)
            }

            // The button needs a non-empty code and a finished timer, even in the USER_BLOCKED
            // case where it opens contact support instead of submitting.
            val isBtnEnabled = voucherCode.isNotEmpty() && isTimerFinished
            val buttonColor = if (voucherCode.isNotEmpty() && isTimerFinished) {
                LocalAppColors.current.background
            } else {
                dimmed(LocalAppColors.current.disabled)
            }

            // The click handler checks the error code again at click time: USER_BLOCKED goes to
            // onContactUs and every other state resubmits through onBtn1Click.
            RoundedButton(
                text = buttonText,
                onClick = {
                    if (viewState.errorCode == "USER_BLOCKED") onContactUs() else onBtn1Click()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = isBtnEnabled,
                isLoading = isLoading,
                backgroundColor = buttonColor,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Contact us section
            ContactUsSection(
                contactUs = onContactUs,
                openPrivacyAndPolicy = openPrivacyAndPolicy,
                openTermsOfService = openTermsOfService
            )
        }
    }
}

/**
 * Full-screen host for the redeem flow. It owns the typed code, the focus flag, a latched success
 * flag and a first-launch flag, and it turns the caller's callbacks into the handlers
 * RedeemVoucherContent expects. Submitting clears focus, hides the keyboard and calls
 * activateVoucher with the current code. Once a success is seen, the form gives way to
 * RedeemSuccessContent.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RedeemVoucherScreen(
    viewState: SubscriptionViewState,
    onDismiss: () -> Unit,
    redeemSucceeded: () -> Unit,
    restartTimer: () -> Unit,
    activateVoucher: (String) -> Unit,
    openPrivacyAndPolicy: () -> Unit,
    openTermsOfService: () -> Unit,
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
) {
    // The typed code lives here and not in viewState, so it survives recompositions but resets
    // when the screen leaves composition.
    var voucherCode by remember {
        mutableStateOf("")
    }
    // A latch: it is set once viewState reports success and never cleared here, so the success
    // view stays even if a later state drops isRedeemedSuccess.
    var isRedeemedSuccess by remember {
        mutableStateOf(false)
    }
    val interactionSource = remember { MutableInteractionSource() }
    val focusRequester = remember { FocusRequester() }
    // Updated from the field's focus callbacks; it decides whether RedeemVoucherContent shows the
    // blurred header (unfocused) or the inline header (focused).
    var isInputFocused by remember {
        mutableStateOf(false)
    }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val contactUsEmailAddress = getLocalizedString(R.string.contactUsEmailAddress)
    val contactUsEmailSubject = getLocalizedString(R.string.contactUsEmailSubject)

    // The body is the localized body text, a newline, the localized subject, a colon and the
    // user's muid. For example, with muid "42" it ends in ":42".
    var contactUsEmailBody = getLocalizedString(R.string.contactUsEmailBody)+ "\n"+ getLocalizedString(R.string.contactUsEmailSubject)+ ":" + viewState.userMuid

    val systemUiController = rememberSystemUiController()
    // When the success flag changes, the old effect's onDispose hides the status bar and the new
    // effect shows it again. When the screen leaves composition, the status bar is left hidden.
    DisposableEffect(viewState.isRedeemedSuccess) {
        systemUiController.isStatusBarVisible = true
        onDispose {
            systemUiController.isStatusBarVisible = false
        }
    }

    SystemBarsColor(
        statusBarColor = LocalAppColors.current.statusBar,
        navigationBarColor = LocalAppColors.current.accent,
    )

    // Back is ignored while a request is loading; otherwise it dismisses the screen.
    // RedeemSuccessContent registers its own handler later, which takes precedence while it is
    // shown.
    BackHandler {
        if (!viewState.isLoading) {
            onDismiss()
        }
    }

    // Remembered here, outside the lazy item, so it keeps its value when the item below is
    // disposed and recreated.
    var isFirstLaunch by remember {
        mutableStateOf(true)
    }

    // These track calls run in an effect keyed on the result state, so they fire once per result
    // change rather than on each recomposition.
    LaunchedEffect(viewState.isRedeemedSuccess, viewState.isError, viewState.errorCode, viewState.failedVoucherAttempts) {
        // voucherCode is the field's value at the moment the effect runs, which is the code just
        // submitted unless the user has edited it since.
        if (viewState.isRedeemedSuccess) {
            Analytics.instance.track {
                name = "successful_voucher_entered"
                property("attempts", viewState.failedVoucherAttempts.toString())
                // The failed codes are sent as one JSON array string, for example ["111","222"],
                // next to the failure count as a string.
                property("attemptedVouchers", JSONArray(viewState.failedVouchersCode.toTypedArray()).toString())
                property("voucher", voucherCode)
            }
        } else if (viewState.isError) {
            // Failure events carry only the current code; the error code is logged locally but not
            // sent.
            Timber.d("redeemVoucherState.errorCode = ${viewState.errorCode}")
            Analytics.instance.track {
                name = "invalid_voucher_entered"
                property("voucher", voucherCode)
            }
        }
    }

    // The gradient and top padding are dropped once viewState reports success, so the success view
    // draws on a plain surface.
    val backgroundModifier = if (viewState.isRedeemedSuccess) {
        Modifier.fillMaxSize()
    } else {
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        LocalAppColors.current.accent,
                        LocalAppColors.current.accent,
                        LocalAppColors.current.background,
                        LocalAppColors.current.background
                    )
                )
            )
            .padding(top = 8.dp)
    }

    // Surface sets background as the content colour for its children; the texts below still give
    // their colours explicitly.
    Surface(
        modifier = backgroundModifier,
        contentColor = LocalAppColors.current.background,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    // The local flag is written during composition, so the latch is set the first
                    // time the item is composed with a successful state.
                    if (viewState.isRedeemedSuccess) {
                        isRedeemedSuccess = true
                    }
                    // The branch reads the latch, not viewState, so a success already shown is not
                    // replaced by the form again.
                    if (isRedeemedSuccess) {
                        RedeemSuccessContent(
                            modifier = Modifier,
                            subscriptionPlan = viewState.subscriptionPlan,
                            getRedeemSuccesses = redeemSucceeded
                        )
                    } else {
                        TopBar(
                            onNavUp = onDismiss,
                            layoutDirection = layoutDirection,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The wait left in seconds (the countdown's timerValue); 0 means no wait.
                        val remainingSeconds = viewState.timerValue
                        // isTimerFinished is true only when timerValue is exactly 0.
                        // onTimerRunning is given an empty lambda, so the running flag reported
                        // from the TOO_MANY_ATTEMPTS branch is dropped here.
                        RedeemVoucherContent(
                            showBlurredHeader = !isInputFocused,
                            viewState = viewState,
                            voucherCode = voucherCode,
                            onBtn1Click = {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                activateVoucher(voucherCode)
                            },
                            interactionSource = interactionSource,
                            focusRequester = focusRequester,
                            onContactUs = {
                                val intent = Intent(Intent.ACTION_SENDTO).apply {
                                    // SENDTO with a bare mailto: URI limits the chooser to email
                                    // apps; the address, subject and body are passed as extras.
                                    data = Uri.parse("mailto:")
                                    putExtra(Intent.EXTRA_EMAIL, arrayOf(contactUsEmailAddress))
                                    putExtra(Intent.EXTRA_SUBJECT, contactUsEmailSubject)
                                    putExtra(Intent.EXTRA_TEXT, contactUsEmailBody)
                                }
                                try {
                                    // With no email app installed the exception is only logged,
                                    // and the user sees nothing.
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    Timber.w(e, "No email application available")
                                }
                            },
                            isTimerFinished = remainingSeconds == 0,
                            isLoading = viewState.isLoading,
                            restartTimer = restartTimer,
                            remainingSeconds = remainingSeconds,
                            openPrivacyAndPolicy = openPrivacyAndPolicy,
                            openTermsOfService = openTermsOfService,
                            onFocusChange = { isInputFocused = it },
                            onValueChange = { voucherCode = it },
                            onTimerRunning = {},
                        )
                        // Keyed on Unit, this effect runs again whenever the item re-enters
                        // composition; the remembered flag stops focus from being requested more
                        // than once.
                        LaunchedEffect(Unit) {
                            if (isFirstLaunch) {
                                focusRequester.requestFocus()
                                isFirstLaunch = false
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shown after a successful redemption. It picks a subtitle string from the plan type and formats
 * it with the plan's name. The back gesture and the start button both call getRedeemSuccesses, so
 * leaving this view always goes through that callback.
 */
@Composable
fun RedeemSuccessContent(
    modifier: Modifier,
    subscriptionPlan: OptionType,
    getRedeemSuccesses: () -> Unit,
) {
    // Only OptionType.redeemVoucher uses the voucher-specific string; every other plan gets the
    // generic subscription subtitle. Both are formatted with subscriptionPlan.name on the subtitle
    // line below.
    val titleRes = when (subscriptionPlan) {
        OptionType.redeemVoucher -> {
            R.string.voucherSuccessfullyRedeemed
        }

        else -> R.string.subscriptionSuccessfullySubTitle
    }

    // This handler is composed after the screen's own BackHandler, so while this view is shown
    // back calls getRedeemSuccesses instead of onDismiss.
    BackHandler {
        getRedeemSuccesses()
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ContentScale.None draws the banner at its own size inside the full-width, 211dp-tall
        // box, centred and cropped rather than scaled.
        Image(
            painter = painterResource(id = R.drawable.subscribe_banner),
            contentDescription = "header",
            modifier = Modifier
                .fillMaxWidth()
                .height(211.dp),
            contentScale = ContentScale.None
        )
        Text(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = getLocalizedString(R.string.congratulationsWelcomeToPremium),
            color = LocalAppColors.current.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = modifier.height(32.dp))
        Icon(
            painter = painterResource(id = R.drawable.premium_logo),
            contentDescription = "voucher redeemed successfully",
            modifier = Modifier.size(71.dp, 45.dp),
            tint = LocalAppColors.current.accent
        )
        Spacer(modifier = modifier.height(32.dp))
        // The subtitle is filled with the enum constant's name as written in code, for example
        // "redeemVoucher", not a localized label.
        Text(
            modifier = modifier.padding(horizontal = 10.dp),
            text = formatString(titleRes, subscriptionPlan.name),
            color = LocalAppColors.current.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = modifier.height(32.dp))
        Text(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            text = getLocalizedString(R.string.happyStreaming),
            color = LocalAppColors.current.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = modifier.height(100.dp))
        // The button uses the same callback as the back gesture, so both exits behave the same.
        styledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            label = getLocalizedString(R.string.startWatchingNow),
            onClick = getRedeemSuccesses)
    }
}
/**
 * Pads only single-digit values, so 7 becomes "07" and 123 stays "123".
 */
fun padTwoDigits(number: Int): String = if (number < 10) "0$number" else "$number"

/**
 * Turns a count of seconds into "HH : MM : SS". Zero or a negative count gives an empty string,
 * which callers read as "no wait".
 */
fun formatCountdown(totalTime: Int): String =
    if (totalTime > 0){
        // Hours are not capped at 24. For example, 90061 seconds gives 25 hours, 1 minute and 1
        // second, shown as "25 : 01 : 01".
        padTwoDigits(totalTime / 3600) + " : " + padTwoDigits((totalTime % 3600) / 60) + " : " + padTwoDigits(
                totalTime % 60)
        }else ""
