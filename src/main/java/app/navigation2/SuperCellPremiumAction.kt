package app.navigation2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import app.navigation.AppNavigator
import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState

/**
 * Eligible users go to subscription or sign-in. Everyone else opens the redirector URL in an
 * external view intent. In both branches DismissSuperCellAction is emitted last.
 */
fun useSuperCellPremiumAction(
    navigator: AppNavigator,
    onProviderSelected: (ElevateAction) -> Unit,
    context: Context,
    superCellState: State<SuperCellSubscriptionState>,
    isLoggedInState: State<Boolean>,
    hasPhoneNumberState: State<Boolean>,
    packageTypeState: State<PackageType>,
): () -> Unit = {
    val launchActivity = {
        onProviderSelected(ElevateAction.GoToSuperCellAppAction)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(superCellState.value.superCellRedirectorUrl))
        context.startActivity(intent)
    }

    if (superCellSubscriptionState(superCellState).isEligibleSuperCellPremium) {
        // States are read when the callback runs. A null destination means no deeplink target is
        // passed on.
        navigator.navigateToSubscriptionOrSignIn(
            isLoggedIn(isLoggedInState),
            hasPhoneNumber(hasPhoneNumberState),
            userSubscriptionType(packageTypeState),
            null
        )
    } else {
        // Emits GoToSuperCellAppAction first, then parses the URL from the current state value and
        // starts the activity.
        launchActivity()
    }
    onProviderSelected(ElevateAction.DismissSuperCellAction)
}
