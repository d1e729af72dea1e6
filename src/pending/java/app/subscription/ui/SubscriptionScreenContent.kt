/*
 * Wraps a RedeemVoucherContent call in a composable lambda, so the screen's values and callbacks
 * are captured now and drawn later. Nothing is computed here, and every parameter is passed
 * through in its declared order.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b1.s_2
import w.l_2

@Suppress("FunctionName")
internal fun SubscriptionScreenContent(
    modifier: Modifier,
    isEnabled: Boolean,
    state: SubscriptionViewState,
    message: String,
    onAction: () -> Unit,
    scaffoldState: l_2,
    backgroundBrush: s_2,
    onDismiss: () -> Unit,
    isPrimary: Boolean,
    isSecondary: Boolean,
    onSecondary: () -> Unit,
    titleRes: Int,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onTextChange: (String) -> Unit,
    onToggle: (Boolean) -> Unit
): @Composable () -> Unit =
    @Composable {
        // Arguments are positional apart from isEnabled, which stays in its own slot. Reordering
        // either parameter list can rebind the several () -> Unit callbacks to each other without
        // any type error.
        RedeemVoucherContent(
            modifier,
            isEnabled = isEnabled,
            state,
            message,
            onAction,
            scaffoldState,
            backgroundBrush,
            onDismiss,
            isPrimary,
            isSecondary,
            onSecondary,
            titleRes,
            onClose,
            onRetry,
            onCheckedChange,
            onTextChange,
            onToggle
        )
    }
