package tv.accedo.elevate.app

import android.content.Intent
import app.common.ContentRatingState
import app.dialog.AccessRestrictedModal
import app.dialog.ConfirmDialogs
import app.dialog.ConfirmPopup
import app.dialog.RatingPrompt
import app.dialog.SimpleConfirmDialogs
import app.elevate.theme.ElevateColorState
import app.elevate.theme.LocalElevateColor
import app.elevate.theme.SystemBarsColor
import app.injection.ApplicationState
import app.localization.ProvideLocalization
import app.ui.buttons.LoadingDialog
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlin.reflect.KFunction1
import n0.Composer
import n0.MutableState
import n0.State
import tv.accedo.elevate.domain.model.isp.ISPActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import app.view.NavHostController

/**
 * Root composable body for the activity: sets system bar colours, provides localization around the
 * app content, then draws each overlay dialog on top, driven by the passed-in states.
 */
class ElevateContent(
    val eventChannel: KFunction1<ElevateActivityEvent, Unit>,
    val activity: ElevateActivity,
    val appState: State<ApplicationState>,
    val navController: NavHostController,
    val intentState: State<Intent?>,
    val loadingState: MutableState<Boolean>,
    val errorDialogState: State<Boolean>,
    val ispActivationState: State<ISPActivationState>,
    val packageTypeState: State<PackageType>,
    val showConsent: State<Boolean>,
    val showProgress: State<Boolean>,
    val messageState: State<ContentRatingState>
) : (Composer, Int) -> Unit {
    override fun invoke(p0: Composer, p1: Int) {
        // Bits 0x0b of the change mask equal to 2 means nothing changed; the body is skipped only
        // then and only when the composer allows skipping.
        if ((p1 and 0x0000000b != 2) || !p0.skipping) {
            val systemUi = rememberSystemUiController(null, p0, 0, 1)
            // The theme colour read is wrapped in its own group so the slot table keeps the same
            // shape across recompositions.
            p0.startReplaceableGroup(2078440337)
            val colorState = p0.consume(LocalElevateColor) as ElevateColorState
            p0.endReplaceableGroup()
            SystemBarsColor(
                systemUi,
                colorState.alternativeBackground,
                d1.w_2.h,
                false,
                false,
                0.0f,
                false,
                p0,
                384,
                120
            )
            // Localization must wrap the content so every screen below resolves strings in the
            // current language.
            ProvideLocalization(
                appState.value.localization,
                u0.b_2.b(
                    p0,
                    971889114,
                    AppContent(
                        navController,
                        activity,
                        intentState,
                        loadingState,
                        eventChannel,
                        errorDialogState,
                        appState,
                        ispActivationState
                    )
                ),
                p0,
                48
            )

            // All dialogs are emitted after the main content so they layer above it; their order
            // here fixes which one draws on top.
            val showOsnContentDialog = ispActivationState.value.showOsnContentDialog
            // Every dialog handler is remembered as long as the event channel stays the same
            p0.startReplaceableGroup(1157296644)
            val osnConfirmChanged = p0.changed(eventChannel)
            var onOsnConfirm = p0.rememberedValue()
            if (osnConfirmChanged || onOsnConfirm == Composer.Empty) {
                onOsnConfirm = OsnDialogConfirmHandler(eventChannel)
                p0.updateRememberedValue(onOsnConfirm)
            }
            p0.endReplaceableGroup()
            p0.startReplaceableGroup(1157296644)
            val osnDismissChanged = p0.changed(eventChannel)
            var onOsnDismiss = p0.rememberedValue()
            if (osnDismissChanged || onOsnDismiss == Composer.Empty) {
                onOsnDismiss = OsnDialogDismissHandler(eventChannel)
                p0.updateRememberedValue(onOsnDismiss)
            }
            p0.endReplaceableGroup()
            ConfirmDialogs(
                showOsnContentDialog,
                onOsnConfirm as () -> Unit,
                onOsnDismiss as () -> Unit,
                ispActivationState.value.isActivationButtonLoading,
                p0,
                0
            )

            val showTodContentDialog = ispActivationState.value.showTodContentDialog
            // Built fresh on every recomposition, unlike the remembered handlers beside it.
            val closeTodPopup = CloseTodPopupFunction(activity.viewModel)
            val isActivationButtonLoading = ispActivationState.value.isActivationButtonLoading
            p0.startReplaceableGroup(1157296644)
            val todConfirmChanged = p0.changed(eventChannel)
            var onTodConfirm = p0.rememberedValue()
            if (todConfirmChanged || onTodConfirm == Composer.Empty) {
                onTodConfirm = TodDialogConfirmHandler(eventChannel)
                p0.updateRememberedValue(onTodConfirm)
            }
            p0.endReplaceableGroup()
            p0.startReplaceableGroup(1157296644)
            val todDismissChanged = p0.changed(eventChannel)
            var onTodDismiss = p0.rememberedValue()
            if (todDismissChanged || onTodDismiss == Composer.Empty) {
                onTodDismiss = TodDialogDismissHandler(eventChannel)
                p0.updateRememberedValue(onTodDismiss)
            }
            p0.endReplaceableGroup()
            // The close callback sits between confirm and dismiss; swapping them would wire close
            // to the wrong action.
            ConfirmPopup(
                showTodContentDialog,
                onTodConfirm as () -> Unit,
                closeTodPopup,
                onTodDismiss as () -> Unit,
                isActivationButtonLoading,
                p0,
                0
            )

            val packageType = packageTypeState.value
            val showRestrictedDialog = ispActivationState.value.showRestrictedDialog
            p0.startReplaceableGroup(1157296644)
            val restrictedConfirmChanged = p0.changed(eventChannel)
            var onRestrictedConfirm = p0.rememberedValue()
            if (restrictedConfirmChanged || onRestrictedConfirm == Composer.Empty) {
                onRestrictedConfirm = RestrictedDialogConfirmHandler(eventChannel)
                p0.updateRememberedValue(onRestrictedConfirm)
            }
            p0.endReplaceableGroup()
            p0.startReplaceableGroup(1157296644)
            val restrictedDismissChanged = p0.changed(eventChannel)
            var onRestrictedDismiss = p0.rememberedValue()
            if (restrictedDismissChanged || onRestrictedDismiss == Composer.Empty) {
                onRestrictedDismiss = RestrictedDialogDismissHandler(eventChannel)
                p0.updateRememberedValue(onRestrictedDismiss)
            }
            p0.endReplaceableGroup()
            AccessRestrictedModal(
                packageType,
                showRestrictedDialog,
                onRestrictedConfirm as () -> Unit,
                onRestrictedDismiss as () -> Unit,
                p0,
                PackageType.`$stable`
            )

            val isConsentOpen = showConsent.value
            p0.startReplaceableGroup(1157296644)
            val consentConfirmChanged = p0.changed(eventChannel)
            var onConsentConfirm = p0.rememberedValue()
            if (consentConfirmChanged || onConsentConfirm == Composer.Empty) {
                onConsentConfirm = ConsentDialogConfirmHandler(eventChannel)
                p0.updateRememberedValue(onConsentConfirm)
            }
            p0.endReplaceableGroup()
            p0.startReplaceableGroup(1157296644)
            val consentDismissChanged = p0.changed(eventChannel)
            var onConsentDismiss = p0.rememberedValue()
            if (consentDismissChanged || onConsentDismiss == Composer.Empty) {
                onConsentDismiss = ConsentDialogDismissHandler(eventChannel)
                p0.updateRememberedValue(onConsentDismiss)
            }
            p0.endReplaceableGroup()
            SimpleConfirmDialogs(
                isConsentOpen,
                onConsentConfirm as () -> Unit,
                onConsentDismiss as () -> Unit,
                p0,
                0
            )

            // The progress dialog gets its own group because it is emitted conditionally, keeping
            // later slots stable whether or not it shows.
            p0.startReplaceableGroup(-2086594636)
            if (showProgress.value) {
                LoadingDialog(false, p0, 0, 1)
            }
            p0.endReplaceableGroup()

            // Both rating fields are read on every pass, so contentToRate must be present even
            // while the dialog is hidden.
            val showRatingDialog = messageState.value.showRatingDialog
            val ratingContent = messageState.value.contentToRate.title
            p0.startReplaceableGroup(1157296644)
            val ratingDismissChanged = p0.changed(eventChannel)
            var onRatingDismiss = p0.rememberedValue()
            if (ratingDismissChanged || onRatingDismiss == Composer.Empty) {
                onRatingDismiss = RatingDialogDismissHandler(eventChannel)
                p0.updateRememberedValue(onRatingDismiss)
            }
            p0.endReplaceableGroup()
            p0.startReplaceableGroup(1157296644)
            val ratingSubmitChanged = p0.changed(eventChannel)
            var onRatingSubmit = p0.rememberedValue()
            if (ratingSubmitChanged || onRatingSubmit == Composer.Empty) {
                onRatingSubmit = RatingSubmitHandler(eventChannel)
                p0.updateRememberedValue(onRatingSubmit)
            }
            p0.endReplaceableGroup()
            RatingPrompt(
                showRatingDialog,
                ratingContent,
                onRatingDismiss as () -> Unit,
                onRatingSubmit as (Int) -> Unit,
                null,
                p0,
                0,
                16
            )
        } else {
            // Nothing changed and skipping is allowed, so the previous output is reused.
            p0.skipToGroupEnd()
        }
    }
}
