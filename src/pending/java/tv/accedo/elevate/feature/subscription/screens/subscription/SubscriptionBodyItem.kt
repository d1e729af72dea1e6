/*
 * Builds the top of the subscription screen. A banner image sits underneath a column holding the
 * header section, the options title and one FeatureSection per global feature, all read from
 * screenState. Missing options data shrinks the column rather than failing, because every lookup
 * is null-safe.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import app.subscription.ui.SubscriptionViewState
import tv.app1001.android.R
import theme.LocalElevateColors
import localization.getLocalizedString

@Composable
fun SubscriptionBodyItem(
    onDismiss: () -> Unit,
    screenState: SubscriptionViewState
) {
    // The column is laid out on top of the banner image
    Box(contentAlignment = y0.a_2.a_3.b) {
        // Stretched to full width with 2dp padding; its contentDescription is the fixed text
        // "header".
        Image(
            painter = painterResource(R.drawable.subscribe_banner),
            contentDescription = "header",
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            contentScale = q1.f_2.a_2.f
        )
        // HeaderSection receives onDismiss, so dismissal is driven from inside the header rather
        // than by this composable.
        Column {
            HeaderSection(
                onDismiss = onDismiss,
                screenState = screenState
            )
            // If subscriptionOptions, header or title is null, an empty string is passed to
            // getLocalizedString instead.
            Text(
                text = getLocalizedString(screenState.subscriptionOptions?.header?.title ?: ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(bottom = 16.dp),
                color = LocalElevateColors.current.colorOnAccent,
                fontSize = 20.sp,
                fontWeight = d2.a0_2.x,
                textAlign = TextAlign.Start
            )
            // Nothing is drawn when options, globalFeatures or items is null or the list is empty;
            // otherwise features appear in list order.
            screenState.subscriptionOptions?.globalFeatures?.items?.forEach {
                FeatureSection(
                    featureDto = it
                )
            }
        }
    }
}
