/*
 * Draws the subscription footer. It shows a full-width subscribe button whose click is handled by
 * ConfirmPlanAction. Small centred auto-renew text follows it. Both read screenState, but only the
 * button reacts to loading.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.subscription.ui.SubscriptionViewState
import theme.LocalElevateColors
import tv.app1001.android.R
import localization.getLocalizedString
import components.textButton

@Composable
fun SubscribeFooterItem(
    screenState: SubscriptionViewState,
    onRedeemVoucher: () -> Unit,
    onConfirmSubscription: () -> Unit
) {
    val isLoading = screenState.isLoading
    // While loading, the button gets enabled false and showTickIcon true, and both flip once
    // loading ends. A fresh ConfirmPlanAction is built on every recomposition, capturing that
    // pass's screenState, so the plan check uses the state drawn with the button.
    textButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        enabled = !isLoading,
        showTickIcon = isLoading,
        text = getLocalizedString(R.string.subscribe),
        onClick = ConfirmPlanAction(screenState, onRedeemVoucher, onConfirmSubscription)
    )

    // The auto-renew notice is always shown regardless of loading, in 10sp text with the theme's
    // onBackground colour.
    Text(
        text = getLocalizedString(R.string.planAutoRenewUnlessCanceled),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp).fillMaxWidth(),
        color = LocalElevateColors.current.colorOnBackground,
        fontSize = 10.sp,
        fontWeight = d2.a0_2.b,
        textAlign = TextAlign.Center
    )
}
