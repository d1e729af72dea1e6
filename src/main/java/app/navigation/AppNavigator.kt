/*
 * Translates app requests into Compose Navigation calls on one NavHostController and shows queued
 * messages as snackbars. On construction it collects the shared message queue with
 * AppNavigatorCollector, which shows the first message and then removes it. Detail, subscription
 * and back requests each pick a route or a pop from the asset type or the user's state. Most
 * navigation failures are caught and logged or dropped, so a bad route does not crash the caller.
 */
package app.navigation

import android.content.res.Resources
import android.net.Uri
import androidx.compose.material.ScaffoldState
import navigation.ProgramRoute
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import showdetails.ShowDetailsRoute
import analytics.Analytics
import login.navigation.SignInRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.AppScopeHolder
import timber.log.Timber
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Cast
import tv.accedo.elevate.domain.model.Category
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Program
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.Trailer
import tv.accedo.elevate.domain.model.ViewAll
import tv.accedo.elevate.domain.model.createMedia
import tv.accedo.elevate.domain.model.subscription.PackageType
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import app.category.ViewAllDestination

@OptIn(ExperimentalMaterialNavigationApi::class)
class AppNavigator(
    val scaffoldState: ScaffoldState,
    bottomSheetNavigator: BottomSheetNavigator,
    val navController: NavHostController,
    val snackbarManager: AppScopeHolder,
    val resources: Resources,
    coroutineScope: CoroutineScope,
) {
    val navigationHelper: NavControllerHolder = NavControllerHolder(navController)

    init {
        // Collection lasts until coroutineScope is cancelled, and the collector suspends while
        // each snackbar is on screen.
        coroutineScope.launch {
            AppScopeHolder.appScope.collect(
                AppNavigatorCollector(this@AppNavigator)
            )
        }
    }

    /**
     * Navigates to a top-level route and clears the stack back to the innermost start destination;
     * popUpToBuilder decides whether that entry is removed and whether state is saved.
     */
    fun navigateToRoute(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit) {
        // Asking for the route already on screen does nothing, so repeated taps neither stack
        // copies nor reset it.
        if (route != navController.currentDestination?.route) {
            runCatching {
                navController.navigate(route) {
                    // A nested graph's start can itself be a graph, so the loop descends to a
                    // plain destination; a missing node throws on !! and runCatching swallows it.
                    var startDestination: NavDestination = navController.graph
                    while (startDestination is NavGraph) {
                        startDestination = startDestination.findNode(
                            startDestination.startDestinationId
                        )!!
                    }
                    // A start destination without a route gets no popUpTo, so the stack is not
                    // cleared.
                    startDestination.route?.let { startDestinationRoute ->
                        popUpTo(startDestinationRoute, popUpToBuilder)
                    }
                    // Together with a saving popUpTo, these reuse the top entry and bring back the
                    // target's saved stack.
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }

    fun navigateToDetail(asset: Asset) {
        try {
            // Only the category title is URI-encoded, so a title such as Top Picks becomes
            // Top%20Picks; the id and type are inserted as they are.
            when (asset) {
                is Category -> navigateSingleTop(
                    route = "category/{categoryId}?type={categoryType}&title={categoryTitle}"
                        .replace("{categoryTitle}", Uri.encode(asset.title))
                        .replace("{categoryId}", asset.id)
                        .replace("{categoryType}", asset.type.name),
                    launchSingleTop = true
                )

                is Channel -> navigateSingleTop(
                    route = "channel/{channelId}".replace("{channelId}", asset.id),
                    launchSingleTop = false
                )

                is Episode -> {
                    // Episodes open their show's detail screen, preset to the episode's season and
                    // episode.
                    navigateSingleTop(
                        route = ShowDetailsRoute.buildRoute(
                            showId = asset.showId,
                            seasonId = asset.seasonId,
                            episodeId = asset.id
                        ),
                        launchSingleTop = false
                    )
                }

                is Movie -> navigateSingleTop(
                    route = "movie/{assetId}?autoPlay={autoPlay}"
                        .replace("{assetId}", asset.id)
                        .replace("{autoPlay}", false.toString()),
                    launchSingleTop = false
                )

                is Program -> {
                    navigateSingleTop(
                        route = ProgramRoute.buildRoute(
                            channelId = asset.channelId,
                            programId = asset.mediaId,
                            startTime = asset.startTime,
                            endTime = asset.endTime
                        ),
                        launchSingleTop = false
                    )
                }

                is Season, is Trailer, is Cast -> {
                    // These types have no detail screen, so selecting one does nothing.
                    Unit
                    // Do Nothing
                }

                is Show -> {
                    navigateSingleTop(
                        route = ShowDetailsRoute.buildRoute(
                            showId = asset.id,
                            isShowComingSoon = asset.isComingSoonContent
                        ),
                        launchSingleTop = false
                    )
                }

                is ViewAll -> {
                    navigateSingleTop(
                        route = ViewAllDestination.buildRoute(asset.title, asset.action, 3, 3, false),
                        launchSingleTop = true
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from building the route or from navigate is logged at debug level, and
            // the screen stays where it is.
            Timber.d("Error: ${e.message}", e)
        }
    }

    /**
     * Picks the step before premium content: sign-in when signed out, the phone number screen for
     * a free package without a phone number, and subscription for a free package with one. For
     * example, a signed-in user on a paid package is just sent back one screen.
     */
    fun navigateToSubscriptionOrSignIn(
        isSignedIn: Boolean,
        hasPhoneNumber: Boolean,
        userSubscriptionType: PackageType,
        sourceRoute: String?,
    ) {
        val controller = navigationHelper.navController
        if (isSignedIn) {
            if (hasPhoneNumber) {
                if (userSubscriptionType.isFree()) {
                    controller.navigate(
                        "subscription",
                        navOptions(SignInRedirectOptions(navigationHelper, sourceRoute))
                    )
                } else if (controller.currentBackStack.value.size > 2) {
                    // A paid user needs no further step, so the screen is only left if more than
                    // two entries remain, as in navigateBack.
                    controller.popBackStack()
                }
            } else if (userSubscriptionType.isFree()) {
                controller.navigate(
                    "collectPhoneNumber",
                    navOptions(SignInRouteOptions(sourceRoute))
                )
            } else if (controller.currentBackStack.value.size > 2) {
                controller.popBackStack()
            }
        } else {
            controller.navigate(
                SignInRoute.buildRoute(true, false),
                navOptions(SignInRouteOptions(sourceRoute))
            )
        }
    }

    /**
     * With three entries one is popped; with two or fewer nothing happens.
     */
    fun navigateBack() {
        if (navController.currentBackStack.value.size > 2) {
            navController.popBackStack()
        }
    }

    /**
     * Passing false lets the same route be pushed on top of itself again.
     */
    fun navigateSingleTop(route: String, launchSingleTop: Boolean) {
        navController.navigate(
            route, navOptions(LaunchSingleTopSetter(launchSingleTop))
        )
    }

    fun goBack() {
        // NavController.navigateUp: with a single entry it rebuilds the task back stack up to the
        // first parent graph that does not start here (or the deep link's stack), else it pops.
        navController.navigateUp()
        // The event is tracked after navigateUp, whether or not anything was popped.
        Analytics.instance.track(GoBackTrackingLambda.instance)
    }

    companion object {
        /**
         * Only episodes and movies play, and an episode is built with no show; other assets are
         * ignored, and failures are only logged.
         */
        @JvmStatic
        fun playAsset(
            openPlayer: (Media) -> Unit,
            asset: Asset,
        ) {
            try {
                when (asset) {
                    is Episode -> openPlayer(createMedia(null as Show?, asset))
                    is Movie -> openPlayer(createMedia(asset))
                    else -> {}
                }
            } catch (e: Exception) {
                Timber.d("Error: ${e.message}", e)
            }
        }

        @JvmStatic
        fun popBackToSignIn(navigator: AppNavigator) {
            // If sign-in_destination is not on the back stack, popBackStack returns false and
            // nothing is popped.
            val navController = navigator.navController
            // Pops up to and including sign-in.
            navController.popBackStack("sign-in_destination", inclusive = true, saveState = false)
        }
    }
}
