/*
 * Registers a navigation destination for the subscription deeplink route. It draws nothing and
 * only calls the completion handler once the destination enters composition.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.SubscriptionDeeplinkHandler

class DeeplinkNavigation(
    private val onDeeplinkComplete: SubscriptionDeeplinkHandler
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) = with(builder) {
        composable("subscription_destination_deeplink") { _ ->
            SubscriptionEffect(onComplete = onDeeplinkComplete)
        }
    }
}

@Composable
fun SubscriptionEffect(onComplete: () -> Unit) {
    // The Unit key makes the effect run once each time it enters composition, and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        onComplete()

    }
}
