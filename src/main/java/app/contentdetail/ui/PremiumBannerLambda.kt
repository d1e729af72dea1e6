/*
 * Row slot content that may show a cast route button, based on entitlement and the content's
 * premium type.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cast.MediaRouteButton
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

class PremiumBannerLambda(
    private val isEntitled: Boolean,
    private val premiumContentType: PremiumContentType
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The button appears only if the user is not entitled and isOsn() is false. In every other
        // case the slot renders nothing.
        if (!isEntitled && !premiumContentType.isOsn()) {
            MediaRouteButton(
                modifier = Modifier.wrapContentSize()
            )
        }
    }
}
