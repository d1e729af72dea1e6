/*
 * Defines the closed set of events that screens and helpers hand to a single action handler such
 * as ElevateViewModel.processEvent. The interface is sealed, so every exhaustive when-expression
 * over it must be updated when a case is added. Object cases carry no data, and data-class cases
 * carry the payload their handler needs.
 */
package tv.accedo.elevate.app

import app.player.controls.PlayerUiEvent
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.device.AppInfo
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.rating.Rating

sealed interface ElevateAction {
    object RetryStartupAction : ElevateAction

    object DismissDialogAction : ElevateAction

    data class CheckForceUpdate(val appInfo: AppInfo) : ElevateAction

    data class CheckSubscriptionStatusAndNavigate(val media: Media) : ElevateAction

    object AcknowledgeAction : ElevateAction

    /**
     * Sent by DispatchExitAction.
     */
    object ExitAction : ElevateAction

    data class HandleContentProviderClickAction(val contentProviderMetadata: ContentProviderMetadata) : ElevateAction

    object LoginAction : ElevateAction

    /**
     * Sent by ApplicationStatusHandler when the status is FIREBASE_TOKEN_ERROR.
     */
    object LogoutAction : ElevateAction

    object OpenSettingsAction : ElevateAction

    object OpenSearchAction : ElevateAction

    object OpenHomeAction : ElevateAction

    object OpenCastAction : ElevateAction

    object OpenMediaDetailsAction : ElevateAction

    object OpenSubscriptionAction : ElevateAction

    /**
     * Sent by DispatchRefreshAction and by ApplicationStatusHandler for unmatched statuses.
     * checkSubscriptionStatusAndNavigate also raises it through processEvent when the network is
     * unavailable.
     */
    object RefreshAction : ElevateAction

    data class OnDisableChromecastDialog(val isDisabled: Boolean) : ElevateAction

    object StartCastAction : ElevateAction

    object StopCastAction : ElevateAction

    object ReconnectCastAction : ElevateAction

    object RateAction : ElevateAction

    object OpenAccountAction : ElevateAction

    object OpenHelpAction : ElevateAction

    data class SetCastStateErrorAction(val state: PlayerUiEvent) : ElevateAction

    /**
     * Built by SubmitRatingHandler from the chosen Rating.
     */
    data class SubmitRating(val rating: Rating) : ElevateAction

    data class ToggleLoginDialogAction(val show: Boolean) : ElevateAction

    /**
     * Progress and duration are plain Longs with no unit fixed here, so sender and handler must
     * agree on one.
     */
    data class UpdateBookmark(val progress: Long, val duration: Long) : ElevateAction

    /**
     * Sent by DispatchAcknowledgeAction, which the dialog in ActionButtonContent uses as its
     * dismiss callback.
     */
    object DismissIspActivationAction : ElevateAction

    object ActivateIspAction : ElevateAction

    object CancelIspActivationAction : ElevateAction

    object RefreshAccountAction : ElevateAction

    object AppLaunchedAction : ElevateAction

    object MainScreenShownAction : ElevateAction

    object FamilyModeClickAction : ElevateAction

    object TurnOnFamilyModeAction : ElevateAction

    object CancelFamilyModePopupAction : ElevateAction

    object ExitFamilyModePopupAction : ElevateAction

    data class ChangeSafeModeAction(val enabled: Boolean) : ElevateAction

    object SuperCellExitAction : ElevateAction

    object GoToSuperCellAppAction : ElevateAction

    object DismissSuperCellAction : ElevateAction

    object RemindLaterSuperCellAction : ElevateAction

    object DismissRatingAction : ElevateAction
}
