/*
 * Shows the cancel-subscription content inside a rounded card in a Compose Dialog, or shows
 * nothing when visible is false. The caller owns visibility: the dialog only reports dismissal
 * through onDismiss, and the cancel action goes to navigateToPlayStoreSubscriptions.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import app.elevate.theme.dialogBackground

@Composable
fun ShowSubscriptionDialog(
    visible: Boolean,
    navigateToPlayStoreSubscriptions: () -> Unit,
    onDismiss: () -> Unit,
    onKeepMySubscription: () -> Unit,
) {
    // Returning early emits no composables, so setting visible to false removes the dialog on the
    // next recomposition.
    if (!visible) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            shape = RoundedCornerShape(24.dp),
            backgroundColor = LocalAppColors.current.dialogBackground
        ) {
            SubscriptionCancelContent(
                onKeepClick = onKeepMySubscription,
                onCancelClick = navigateToPlayStoreSubscriptions,
                onDismiss = onDismiss
            )
        }
    }
}
