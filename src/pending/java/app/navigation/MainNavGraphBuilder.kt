package app.navigation

import android.content.Intent

import config.AppConfigState

import kotlin.jvm.internal.Lambda

import n0.d3_2

import pages.PageTarget

import providers.ContentStateProvider
import providers.SubscriptionStateProvider

import rh.v0_2

import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.app.OnBackLambda
import tv.accedo.elevate.app.OnIntentLambda
import tv.accedo.elevate.app.OnMediaSelectedLambda
import tv.accedo.elevate.app.OnPageSelectedLambda
import tv.accedo.elevate.app.OnProgressLambda
import tv.accedo.elevate.app.OnUrlSelectedLambda
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.vdk.chromecast.CastDelegate

import app.view.x_2

/**
 * Registers the "main_destination" route on the graph builder and forwards every flow and callback
 * unchanged to MainDestinationContent.
 */
class MainNavGraphBuilder(
    private val stateFlow: v0_2<AppConfigState>,
    private val pageFlow: v0_2<PageTarget?>,
    private val contentActions: ContentStateProvider,
    private val subscriptionActions: SubscriptionStateProvider,
    private val castDelegate: CastDelegate,
    private val viewModel: ElevateViewModel,
    private val packageTypeFlow: v0_2<PackageType>,
    private val intentFlow: d3_2<Intent>,
    private val authStateFlow: v0_2<AuthState>,
    private val onPageSelected: OnPageSelectedLambda,
    private val onMediaSelected: OnMediaSelectedLambda,
    private val onUrlSelected: OnUrlSelectedLambda,
    private val onBack: OnBackLambda,
    private val onProgress: OnProgressLambda,
    private val onIntent: OnIntentLambda,
    private val safeModeStateFlow: v0_2<SafeModeActivationState>
) : Lambda<Unit>(1), (x_2) -> Unit {
    override fun invoke(
        builder: x_2
    ) {
        // The route string must match whatever navigates to "main_destination"; renaming it here
        // alone leaves those calls pointing at no destination.
        e6.a_2.x(
            builder,
            "main_destination",
            null,
            null,
            u0.b_2.c(
                -1184686392,
                MainDestinationContent(
                    stateFlow,
                    pageFlow,
                    contentActions,
                    subscriptionActions,
                    castDelegate,
                    viewModel,
                    packageTypeFlow,
                    intentFlow,
                    authStateFlow,
                    onPageSelected,
                    onMediaSelected,
                    onUrlSelected,
                    onBack,
                    onProgress,
                    onIntent,
                    safeModeStateFlow
                ),
                true
            ),
            6
        )
    }
}
