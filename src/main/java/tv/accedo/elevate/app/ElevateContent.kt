/*
 * Composable root of the activity's screen. It tints the system bars from the theme palette,
 * renders AppContent inside the current localization, and then composes a series of dialogs, each
 * shown or hidden by a flag read from the State objects it was given. Reading each State's value
 * inside invoke makes Compose recompose when that value changes. Dialog callbacks are small
 * handler objects that send ElevateAction values through eventChannel, so choices made in the
 * dialogs come back as actions.
 */
package tv.accedo.elevate.app

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.common.ContentRatingState
import app.dialog.AccessRestrictedModal
import app.dialog.showConfirmDialog
import app.dialog.ConfirmPopup
import app.dialog.RatingPrompt
import app.dialog.showSimpleConfirmDialog
import app.navigation2.HomeEventDispatcher
import app.elevate.theme.ElevateColorState
import app.elevate.theme.ElevateLocals
import app.elevate.theme.SystemBarsColor
import app.elevate.theme.alternativeBackground
import app.injection.ApplicationState
import app.localization.ProvideLocalization
import app.ui.buttons.LoadingDialog
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlin.reflect.KFunction1
import tv.accedo.elevate.domain.model.isp.ISPActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType

class ElevateContent(
    val eventChannel: KFunction1<ElevateAction, Unit>,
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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val systemUi = rememberSystemUiController()
        // Reading the palette through the composition local ties the bar colors to theme changes.
        val colorState: ElevateColorState = ElevateLocals.palette.current
        SystemBarsColor(
            systemUi,
            colorState.alternativeBackground,
            Color.Transparent,
        )
        // The localization comes from the current application state, so a new value recomposes the
        // content under it.
        ProvideLocalization(appState.value.localization) {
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
        }

        val showOsnContentDialog = ispActivationState.value.showOsnContentDialog
        // Every dialog handler is remembered as long as the event channel stays the same
        val onOsnConfirm = remember(eventChannel) { OsnDialogConfirmHandler(eventChannel) }
        val onOsnDismiss = remember(eventChannel) { OsnDialogDismissHandler(eventChannel) }
        // The get button is enabled while no activation request runs (the state's loading flag).
        showConfirmDialog(showOsnContentDialog, onOsnDismiss, onOsnConfirm, !ispActivationState.value.isActivationButtonLoading)

        val showTodContentDialog = ispActivationState.value.showTodContentDialog
        // Unlike the remembered handlers, this one is created on every recomposition and is bound
        // to the view model rather than the event channel.
        val closeTodPopup = CloseTodPopupFunction(activity.viewModel)
        // Negated below into the popup's enabled flag, as for the OSN dialog.
        val isActivationButtonLoading = ispActivationState.value.isActivationButtonLoading
        val onTodConfirm = remember(eventChannel) { OsnDialogConfirmHandler(eventChannel) }
        // Dismissing the TOD popup goes through TrackTodExitAndResume instead of the OSN dismiss
        // handler.
        val onTodDismiss = remember(eventChannel) { TrackTodExitAndResume(eventChannel) }
        // The close callback sits between cancel and confirm; swapping them would wire close
        // to the wrong action.
        ConfirmPopup(showTodContentDialog, onTodDismiss, closeTodPopup, onTodConfirm, !isActivationButtonLoading)

        val packageType = packageTypeState.value
        val showRestrictedDialog = ispActivationState.value.showRestrictedDialog
        // Confirm and dismiss both use DispatchAcknowledgeAction over the same channel, so either
        // way out of the modal is handled alike.
        val onRestrictedConfirm = remember(eventChannel) { DispatchAcknowledgeAction(eventChannel) }
        val onRestrictedDismiss = remember(eventChannel) { DispatchAcknowledgeAction(eventChannel) }
        AccessRestrictedModal(packageType, showRestrictedDialog, onRestrictedDismiss, onRestrictedConfirm)

        val isConsentOpen = showConsent.value
        // Confirm goes through HomeEventDispatcher and dismiss goes through ResumeWithFalse, both
        // over the event channel.
        val onConsentConfirm = remember(eventChannel) { HomeEventDispatcher(eventChannel) }
        val onConsentDismiss = remember(eventChannel) { ResumeWithFalse(eventChannel) }
        showSimpleConfirmDialog(isConsentOpen, onConsentDismiss, onConsentConfirm)

        // This overlay follows showProgress alone, while loadingState is a separate flag handed to
        // AppContent.
        if (showProgress.value) {
            LoadingDialog()
        }

        val showRatingDialog = messageState.value.showRatingDialog
        // contentToRate is a pair, and only its second element reaches the prompt.
        val ratingContent = messageState.value.contentToRate.second
        val onRatingDismiss = remember(eventChannel) { RatingDialogDismissHandler(eventChannel) }
        val onRatingSubmit = remember(eventChannel) { SubmitRatingHandler(eventChannel) }
        RatingPrompt(showRatingDialog, ratingContent, onRatingDismiss, onRatingSubmit)
    }
}
