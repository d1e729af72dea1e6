/*
 * Shows the details of one subscription as a padded, scrollable column: a package card, two
 * label/date rows, a divider and a reminder text. The ISP name is read once from the payment
 * method and fills both the source row title and the reminder, with the literal "ISP" used when it
 * is missing.
 */
package app.subscription.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.Subscription

import tv.app1001.android.R

import app.availability.DateFormats
import app.localization.getLocalizedString
import app.localization.formatString as stringResource
import app.subscription.ui2.SubscriptionPropertyRow as DetailRow

/**
 * Stateless apart from the scroll state. baseImageUrl is used only by PackageCard.
 */
@Composable
fun SubscriptionDetails(
    subscription: Subscription,
    baseImageUrl: String,
) {
    Surface(modifier = Modifier) {
        // Padding is applied before verticalScroll, so the 16dp inset stays fixed and the content
        // scrolls inside it. spacedBy puts 14dp between children.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // This is null when either paymentMethod or its ispName is null.
            val ispName = subscription.paymentMethod?.ispName

            PackageCard(
                packageType = PackageType.valueFor(subscription.packageCode),
                baseImageUrl = baseImageUrl,
            )

            // A missing startDate gives an empty value, so the row still shows with a blank date.
            // Both rows turn their own divider off, leaving the explicit Divider below as the only
            // separator.
            DetailRow(
                title = stringResource(
                    R.string.ispSubscriptionSource,
                    ispName ?: "ISP",
                ),
                value = subscription.startDate?.let(DateFormats::formatZonedDate) ?: "",
                showDivider = false,
            )

            // The end date is shown under the auto-renewal label.
            DetailRow(
                title = getLocalizedString(R.string.autoRenewal),
                value = subscription.endDate?.let(DateFormats::formatZonedDate) ?: "",
                showDivider = false,
            )

            Divider(
                thickness = 1.dp, modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp), color = Color.White.copy(alpha = 0.7f)
            )

            // This uses the same "ISP" fallback as the source row, so the two texts name the same
            // provider.
            Text(
                text = stringResource(
                    R.string.ispSubscriptionReminder,
                    ispName ?: "ISP",
                ),
                style = TextStyle(
                    color = Color(4284901237),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp
                )
            )
        }
    }
}
