/*
 * Holds two composable lambdas for the subscription screen: a centered, localized cancel label for
 * use inside a row, and a fixed preview of the purchase dialog.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import app.subscription.ui.PurchaseUiDialog
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

internal object SubscriptionScreenComposables {
    /**
     * fillMaxWidth lets the centered text span the whole row. Its color comes from the current
     * theme palette's accent.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 16.dp),
            text = getLocalizedString(id = R.string.cancel),
            color = ElevateLocals.palette.current.accent,
            fontSize = 18.sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Renders the dialog with the entertainment welcome, left-to-right layout, four no-op
     * callbacks and the Ultimate package type. The arguments are positional, so their meaning
     * follows PurchaseUiDialog's parameter order.
     */
    val purchaseDialogPreviewLambda: @Composable () -> Unit = {
        PurchaseUiDialog(
            true,
            PurchaseUiState.EntertainmentPremiumWelcome,
            false,
            LayoutDirection.Ltr,
            {},
            {},
            {},
            {},
            PackageType.Ultimate
        )
    }
}
