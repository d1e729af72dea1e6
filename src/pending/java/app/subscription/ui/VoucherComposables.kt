/*
 * Holds composable lambdas, each calling one of the content objects, so they can be passed where a
 * composable content parameter is expected.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable

object VoucherComposables {
    val voucherPlaceholderContent: @Composable () -> Unit = {
        VoucherPlaceholderContent()
    }

    val voucherIconContent: @Composable () -> Unit = {
        VoucherIconContent()
    }

    val subscriptionOptionsContent: @Composable () -> Unit = {
        SubscriptionOptionsContent()
    }
}
