/*
 * Builds the header column of a subscription view: provider logos chosen by the premium content
 * type, then the app logo and a bold title when a title is present. An empty title removes the top
 * spacing, the app logo and the title text, leaving only any provider logos. While loading, the
 * title shows a placeholder over its text.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.mediumEmphasis
import com.google.accompanist.placeholder.material.placeholder
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.app1001.android.R

@Composable
fun SubscriptionHeader(title: String, contentType: PremiumContentType, isLoading: Boolean) {

    Column(modifier = Modifier.fillMaxWidth()) {
        if (title.isNotEmpty()) {
            Spacer(Modifier.height(HeaderTopSpacing))
        }
        // The two provider checks are separate ifs, not else-if, so each logo depends only on its
        // own check.
        if (contentType.isOsn()) {
            ProviderLogo(
                Modifier
                    .padding(bottom = 4.dp)
                    .padding(horizontal = DetailsHorizontalPadding),
                resId = R.drawable.osn_logo
            )
        }
        // Padding is applied first, so the inner box is 20dp high and 36dp wide (1.8 × 20).
        if (contentType.isTod()) {
            ProviderLogo(
                Modifier
                    .padding(bottom = 4.dp)
                    .padding(horizontal = DetailsHorizontalPadding)
                    .height(20.dp)
                    .aspectRatio(1.8f),
                resId = R.drawable.tod_logo
            )
        }
        if (title.isNotEmpty()) {
            val colors = ElevateLocals.palette.current
            // The icon box is 40dp high and 72dp wide (1.8 × 40); the 16dp horizontal padding
            // comes after, leaving 40dp of width for the drawn logo.
            Icon(
                painter = painterResource(R.drawable.logo_1001),
                contentDescription = "app_logo",
                modifier = Modifier
                    .height(40.dp)
                    .aspectRatio(1.8f)
                    .padding(horizontal = 16.dp),
                tint = colors.primary
            )
            // The title takes at most 70% of the column width, so long titles wrap before reaching
            // the far edge.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .padding(horizontal = DetailsHorizontalPadding)
                    .placeholder(visible = isLoading, color = colors.placeholder.mediumEmphasis()),
                color = colors.titleText,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h2
            )
        }
    }

}
