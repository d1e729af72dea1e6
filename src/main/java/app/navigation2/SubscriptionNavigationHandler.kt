/*
 * Chooses where navigation goes after popBackToSignIn, from whether a player is opening and
 * whether content is playable. Every branch calls popBackToSignIn first. Only when the player is
 * opening and the subscription type is free does it then call navigateToSubscriptionOrSignIn. When
 * no player is opening and content is not playable, it lands on the first top-level tab.
 */
package app.navigation2

import androidx.compose.runtime.State
import app.common.TopLevelNavigationItem
import app.navigation.AppNavigator
import app.navigation.SingleTopOptions
import tv.accedo.elevate.domain.model.subscription.PackageType

class SubscriptionNavigationHandler(
    private val navigator: AppNavigator,
    private val packageType: State<PackageType>,
    private val isFreeState: State<Boolean>,
    private val isLoading: State<Boolean>,
    private val items: State<List<TopLevelNavigationItem>>
) : (Boolean, Boolean) -> Unit {
    override fun invoke(playerOpening: Boolean, isContentPlayable: Boolean) {
        // The State values are read at call time, so each invocation uses the current package
        // type, flags and item list.
        navigator.run {
            if (playerOpening) {
                if (userSubscriptionType(packageType).isFree()) {
                    AppNavigator.popBackToSignIn(this)
                    navigateToSubscriptionOrSignIn(
                        isSignedIn = isLoggedIn(isFreeState),
                        hasPhoneNumber = hasPhoneNumber(isLoading),
                        userSubscriptionType = packageType.value,
                        null
                    )
                } else {
                    AppNavigator.popBackToSignIn(this)
                }
            } else if (isContentPlayable) {
                AppNavigator.popBackToSignIn(this)
            } else {
                // Sign-in's screens are popped unsaved first, so the tab stack that SingleTopOptions
                // saves does not bring them back.
                AppNavigator.popBackToSignIn(this)
                // first() throws on an empty item list, so this branch needs at least one
                // top-level item.
                navigateToRoute(
                    route = items.value.first().route,
                    popUpToBuilder = SingleTopOptions.instance
                )
            }
        }
    }
}
