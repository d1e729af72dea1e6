/*
 * Shows the purchase flow as a full-screen overlay that slides in from above and routes the system
 * back gesture by state. SubscriptionScreen keeps the status bar visible and picks a back action
 * from the loading flag, the visibility and whether the state is the success state for the package
 * type. It hands its callbacks on to SubscriptionContent. logCancelError is shared with the action
 * builders in this package and sends one cancel event for each known error code.
 */
package app.subscription.ui

import analytics.Analytics
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxSize
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState

@Composable
fun SubscriptionScreen(
    isVisible: Boolean,
    state: PurchaseUiState?,
    isLoading: Boolean,
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    onCancelClicked: () -> Unit,
    navigateUp: () -> Unit,
    retryAction: () -> Unit,
    onStartWatchingClicked: () -> Unit,
    subscriptionType: PackageType
) {
    val systemUiController = rememberSystemUiController()

    // Re-runs whenever the state or visibility changes and again on disposal, so the status bar is
    // visible both while the screen is shown and after it leaves.
    DisposableEffect(state, isVisible) {
        systemUiController.isStatusBarVisible = true
        onDispose {
            systemUiController.isStatusBarVisible = true
        }
    }

    BackHandler {
        when {
            isLoading -> {
                // do nothing
            }

            isVisible.not() -> {
                navigateUp()
            }

            // The expected success state depends on the package type. For an entertainment
            // package, only EntertainmentPremiumWelcome counts, so back on an
            // UltimatePremiumWelcome state falls through to cancel. Entertainment is checked
            // before ultimate.
            state != null && when {
                subscriptionType.isEntertainment -> state is PurchaseUiState.EntertainmentPremiumWelcome
                subscriptionType.isUltimate -> state is PurchaseUiState.UltimatePremiumWelcome
                else -> state is PurchaseUiState.PremiumPaymentSuccess
            } -> {
                onStartWatchingClicked()
            }

            else -> {
                // Cancels before logging; a null or non-dismissible state sends no event.
                onCancelClicked()
                logCancelError(state)
            }
        }
    }

    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(initialOffsetY = NegateHalfOffset),
        exit = slideOutVertically(targetOffsetY = NegateOffset)
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Transparent
        ) {
            SubscriptionContent(
                state = state,
                onSubscribeClick = onCancelClicked,
                layoutDirection = layoutDirection,
                onRetryClick = retryAction,
                onStartWatchingClick = onStartWatchingClicked
            )
        }
    }
}

internal fun logCancelError(error: PurchaseUiState?) {
    // Only dismissible errors are tracked, and unknown codes such as 1 or -3 send nothing.
    if (error?.isDismissible == true) {
        val event = when (error.errorCode) {
            -1 -> "service_disconnected_cancel"
            2 -> "svod_cancel_retry_timeout_error"
            3 -> "billing_unavailable_cancel"
            4 -> "item_unavailable_cancel"
            5 -> "developer_error_cancel"
            6 -> "svod_cancel_server_error"
            7 -> "item_already_owned_cancel"
            8 -> "item_not_owned_cancel"
            -2 -> "feature_not_supported_cancel"
            12 -> "svod_cancel_retry_payment_network_issue"
            66 -> "svod_server_failed_cancel"
            else -> null
        }
        event?.let {
            Analytics.instance.trackEvent(event)
        }
    }
}
