package app.navigation

import android.content.Intent

import config.AppConfigState

import kotlin.jvm.internal.Lambda

import app.navigation2.MainScreen

import n0.d3_2
import n0.i_2

import pages.PageTarget

import providers.ContentStateProvider
import providers.SubscriptionStateProvider

import rh.g1_2

import tv.accedo.elevate.app.ElevateViewModel
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.vdk.chromecast.CastDelegate

import app.view.h_2

/**
 * Composable body of the "main_destination" route; collects the app config, page, content,
 * subscription and cast state, then hands them with the callbacks to MainScreen.
 */
class MainDestinationContent(
    private val stateFlow: g1_2<AppConfigState>,
    private val pageFlow: g1_2<PageTarget?>,
    private val contentActions: ContentStateProvider,
    private val subscriptionActions: SubscriptionStateProvider,
    private val castDelegate: CastDelegate,
    private val viewModel: ElevateViewModel,
    private val packageTypeFlow: g1_2<PackageType>,
    private val intentFlow: d3_2<Intent>,
    private val authStateFlow: g1_2<AuthState>,
    private val onPageSelected: (PageTarget) -> Unit,
    private val onMediaSelected: (Media) -> Unit,
    private val onUrlSelected: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onProgress: (Long, Long) -> Unit,
    private val onIntent: (Intent) -> Unit,
    private val safeModeStateFlow: g1_2<SafeModeActivationState>
) : Lambda<Unit>(3), (h_2, i_2?, Int) -> Unit {
    override fun invoke(
        entry: h_2,
        composer: i_2?,
        changed: Int
    ) {
        // Each collected state is read through .value below, so a new emission recomposes this
        // body.
        val state = k4.b_2.c(stateFlow, composer)
        val pageState = k4.b_2.c(pageFlow, composer)
        // Content and subscription flows are collected with their own initial values, so the first
        // frame has a value before any emission.
        val contentState = k4.b_2.b(contentActions.flow(),
            contentActions.initialValue(), composer)
        val subscriptionState = k4.b_2.b(subscriptionActions.flow(),
            subscriptionActions.initialValue(), composer)
        // Cast state comes from castDelegate.d and is passed beside the delegate itself, so
        // MainScreen gets both the current value and the control object.
        val castState = k4.b_2.c(castDelegate.d, composer)
        // Renders only once the config has loaded with navigation menus
        if (state.value.applicationStatus != ApplicationStatus.NO_OP && state.value.applicationStatus != ApplicationStatus.ERROR && state.value.navigationMenus.isNotEmpty() && state.value.startingNavigationMenu != null) {
            // The !! on startingNavigationMenu holds only because the guard above rejects null;
            // keep both checks together if the condition changes.
            MainScreen(
                ClearOtpLambda(viewModel),
                subscriptionState.value,
                state.value.applicationStatus,
                state.value.blockVPNConnection,
                state.value.vpnErrorBarDisableAfter,
                state.value.startingNavigationMenu!!,
                state.value.navigationMenus,
                state.value.subNavigationRoutes,
                castDelegate,
                castState.value,
                packageTypeFlow,
                state.value.isCastDialogDisabled,
                viewModel.mainScreenState,
                intentFlow,
                authStateFlow,
                contentState.value,
                pageState.value,
                onPageSelected,
                onMediaSelected,
                onUrlSelected,
                onBack,
                onProgress,
                onIntent,
                state.value.searchEnabled,
                state.value.recommendationsEnabled,
                state.value.localeCode,
                state.value.specialPagesEntries,
                safeModeStateFlow,
                viewModel.mainScreenEvents,
                composer,
                (Page.`$stable` shl 15) or 0x49200000,
                33288,
                (SpecialPagesEntries.`$stable` shl 18) or 0x9000000
            )
        }
    }
}
