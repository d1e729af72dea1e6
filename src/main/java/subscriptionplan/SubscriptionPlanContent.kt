/*
 * A composable destination object that gets its view model from Hilt and collects the plan state.
 * It draws a top bar above one of three things: a loading dialog, a no-subscription message, or
 * one of two detail views chosen by payment method. It records the screen after the layout.
 */
package subscriptionplan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.elevate.theme.ElevateLocals
import app.localization.getLocalizedString
import app.subscription.ui.BackButton
import app.subscription.ui2.DisplaySubscriptionDetails
import app.subscription.ui2.SubscriptionDetails
import app.ui.buttons.LoadingDialog
import app.ui.tracking.trackScreen
import components.TopBar
import tv.accedo.elevate.domain.model.subscription.SubscriptionPaymentMethod
import tv.accedo.elevate.feature.subscription.screens.subscription_plan.SubscriptionPlanViewModel
import tv.app1001.android.R

/** The subscription plan destination: the user's active plan from the middleware (payment, dates), or none. */
class SubscriptionPlanContent(private val onBack: () -> Unit) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val model: SubscriptionPlanViewModel = hiltViewModel()
        // Collecting as state recomposes this content whenever the view model emits, which runs
        // the when below again.
        val state by model.state.collectAsState()
        Column {
            TopBar(
                backgroundColor = ElevateLocals.palette.current.getBackground(),
                navigationIcon = { BackButton(onBack, LocalLayoutDirection.current, Modifier.statusBarsPadding()) },
                title = { Text(getLocalizedString(R.string.mySubscriptions)) },
                actions = {},
            )
            // Order matters: loading wins even when a subscription is already present, and the
            // null check must come before the non-null assertions below.
            when {
                state.isLoading -> LoadingDialog()
                state.subscription == null -> Text(getLocalizedString(R.string.noActiveSubscription))
                // ISP payments get the detail view that also takes the base image URL; every other
                // payment method uses the plain one.
                state.subscription!!.paymentMethod == SubscriptionPaymentMethod.ISP ->
                    SubscriptionDetails(state.subscription!!, state.baseImageUrl)
                else -> DisplaySubscriptionDetails(state.subscription!!)
            }
        }
        // Called after the column, so it runs whichever branch was shown.
        trackScreen("Subscription plan", "subscription_plan")
    }
}
