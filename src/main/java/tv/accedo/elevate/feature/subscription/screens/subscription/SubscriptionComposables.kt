/** Fixed content of the subscription screens: the purchase result's dismiss button label. */
package tv.accedo.elevate.feature.subscription.screens.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.localization.getLocalizedString
import tv.app1001.android.R

object SubscriptionComposables {
    /**
     * A RowScope lambda, so it fits a text button's content slot. The label is looked up each time
     * the lambda composes, not once when the object loads.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = { Text(getLocalizedString(R.string.cancel)) }
}
