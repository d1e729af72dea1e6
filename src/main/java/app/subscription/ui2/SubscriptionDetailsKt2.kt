/*
 * Draws a scrollable column of subscription details: the payment method, an optional last-payment
 * line with date and amount, then the billing or end date, closed by a themed divider. Every label
 * comes from getLocalizedString, and dates go through DateFormats.formatZonedDate.
 */
package app.subscription.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.availability.DateFormats
import app.elevate.theme.customColor2
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import tv.accedo.elevate.domain.model.subscription.Subscription
import tv.accedo.elevate.domain.model.subscription.SubscriptionStatus
import tv.app1001.android.R

@Composable
fun DisplaySubscriptionDetails(
    subscription: Subscription
) {
    Surface(modifier = Modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The payment method is a fixed credit-card label and is not read from the
            // subscription.
            SubscriptionPropertyRow(
                title = getLocalizedString(R.string.paymentMethod),
                value = getLocalizedString(R.string.creditCard),
                showDivider = false
            )
            // A missing price counts as 0.0, so the last-payment row shows only when a price above
            // zero was charged.
            if ((subscription.priceCharged ?: 0.0) > 0.0) {
                // The right text joins the currency code and the raw Double with no space, so
                // "USD" and 9.99 give "USD9.99". A null start date leaves the value empty.
                SubscriptionPropertyRow(
                    title = getLocalizedString(R.string.lastPayment),
                    value = subscription.startDate?.let(DateFormats::formatZonedDate) ?: "",
                    rightText = (subscription.currencyCode.orEmpty()) + subscription.priceCharged
                )
            }
            SubscriptionPropertyRow(
                title = if (subscription.status == SubscriptionStatus.Active) {
                    getLocalizedString(R.string.nextBillingDate)
                } else getLocalizedString(R.string.subscriptionEnds),
                value = subscription.endDate?.let(DateFormats::formatZonedDate) ?: "",
                showDivider = false,
                rightText = ""
            )
            // A divider in the theme's palette color closes the block, with extra space below it.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 18.dp),
                thickness = 1.dp,
                color = ElevateLocals.palette.current.customColor2
            )
        }
    }
}
