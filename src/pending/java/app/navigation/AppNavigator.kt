package app.navigation

import android.content.res.Resources
import android.os.Bundle
import androidx.core.os.bundleOf
import navigation.ProgramRoute
import com.google.accompanist.navigation.material.BottomSheetNavigator
import showdetails.ShowDetailsRoute
import gj.Analytics
import h0.ScaffoldState
import login.navigation.SignInRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.SnackbarManager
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
import app.view.NavController
import app.view.NavDeepLinkBuilder
import app.view.NavDeepLinkRequest
import app.view.NavDestination
import app.view.NavGraph
import app.view.NavHostController
import app.view.PopUpToBuilder
import app.category.ViewAllDestination

/**
 * Routes app navigation through one NavHostController and shows queued snackbar messages while the
 * given scope is alive.
 */
class ElevateAppNavigator(
    val scaffoldState: ScaffoldState,
    bottomSheetNavigator: BottomSheetNavigator,
    val navController: NavHostController,
    val snackbarManager: SnackbarManager,
    val resources: Resources,
    coroutineScope: CoroutineScope,
) {
    val navigationHelper: NavControllerHolder = NavControllerHolder(navController)

    init {
        // Collection lasts as long as coroutineScope; cancelling that scope stops snackbar
        // delivery.
        coroutineScope.launch {
            e6.a_2.k(SnackbarManager.messages).collect(
                AppNavigatorCollector(this@ElevateAppNavigator)
            )
        }
    }

    fun navigateToRoute(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit) {
        // Navigating to the route already shown is skipped, so repeated taps do not stack copies
        // of the same screen.
        if (route != navController.f()?.route) {
            // Any failure inside navigation is swallowed here and the call becomes a no-op.
            runCatching {
                navController.k(route) {
                    var startDestination: NavDestination = navController.h()
                    // Nested graphs are unwrapped until a plain destination is reached, since
                    // popping must target a real start screen.
                    while (startDestination is NavGraph) {
                        startDestination = startDestination.a(
                            startDestination.b, true
                        )!!
                    }
                    startDestination.route?.let { startDestinationRoute ->
                        a(startDestinationRoute, popUpToBuilder)
                    }
                    b = true
                    c = true
                }
            }
        }
    }

    fun navigateToAsset(asset: Asset) {
        // Any exception thrown while building or navigating a route is logged and dropped, so a
        // bad asset never crashes the caller.
        try {
            when (asset) {
                is Category -> navigateSingleTop(
                    route = "category/{categoryId}?type={categoryType}&title={categoryTitle}"
                        .replace("{categoryTitle}", asset.title)
                        .replace("{categoryId}", asset.id)
                        .replace("{categoryType}", asset.type.name),
                    launchSingleTop = true
                )

                is Channel -> navigateSingleTop(
                    route = "channel/{channelId}".replace("{channelId}", asset.id),
                    launchSingleTop = false
                )

                is Episode -> navigateSingleTop(
                    route = ShowDetailsRoute.buildRoute(
                        showId = asset.showId,
                        seasonId = asset.seasonId,
                        episodeId = asset.id
                    ),
                    launchSingleTop = false
                )

                is Movie -> navigateSingleTop(
                    route = "movie/{assetId}?autoPlay={autoPlay}"
                        .replace("{assetId}", asset.id)
                        .replace("{autoPlay}", false.toString()),
                    launchSingleTop = false
                )

                is Program -> navigateSingleTop(
                    route = ProgramRoute.buildRoute(
                        channelId = asset.channelId,
                        programId = asset.mediaId,
                        startTime = asset.startTime,
                        endTime = asset.endTime
                    ),
                    launchSingleTop = false
                )

                is Season, is Trailer, is Cast -> {
                    // These asset types have no destination of their own, so selecting one leaves
                    // navigation unchanged.
                    Unit
                    // Do Nothing
                }

                is Show -> navigateSingleTop(
                    route = ShowDetailsRoute.buildRoute(
                        showId = asset.id,
                        isShowComingSoon = asset.isComingSoonContent
                    ),
                    launchSingleTop = false
                )

                is ViewAll -> navigateSingleTop(
                    route = ViewAllDestination.buildRoute(asset.title, asset.action, 3, 3, false),
                    launchSingleTop = true
                )
            }
        } catch (e: Exception) {
            Timber.d("Error: ${e.message}", e)
        }
    }

    /**
     * Signed-out users go to sign-in; signed-in free users go to phone collection or subscription
     * depending on the phone number; paid users just go back.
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
                    NavController.n(
                        controller,
                        "subscription",
                        androidx.lifecycle.o_2.h(SubscriptionNavOptions(navigationHelper, sourceRoute)),
                        4
                    )
                } else if (controller.g.c > 2) {
                    controller.o()
                }
            } else if (userSubscriptionType.isFree()) {
                NavController.n(
                    controller,
                    "collectPhoneNumber",
                    androidx.lifecycle.o_2.h(CollectPhoneNumberNavOptions(sourceRoute)),
                    4
                )
            } else if (controller.g.c > 2) {
                controller.o()
            }
        } else {
            NavController.n(
                controller,
                SignInRoute.buildRoute(true, false),
                androidx.lifecycle.o_2.h(SignInFlowNavOptions(sourceRoute)),
                4
            )
        }
    }

    fun navigateBack() {
        // Pops only while more than two entries remain, leaving the root entries in place.
        if (navController.g.c > 2) {
            navController.o()
        }
    }

    fun navigateSingleTop(route: String, launchSingleTop: Boolean) {
        NavController.n(
            navController, route, androidx.lifecycle.o_2.h(LaunchSingleTopSetter(launchSingleTop)), 4
        )
    }

    fun goBack() {
        // With a single entry there is nothing to pop, so the task back stack is rebuilt instead.
        if (navController.g() == 1) {
            val activity = navController.b
            val extras = activity?.intent?.extras

            // Without deep link ids the activity was not started from a deep link, so the parent
            // graph is launched in a new task.
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                // rebuild the back stack up to the first parent graph that does not start here
                val currentDestination = navController.f()!!
                var destinationId = currentDestination.id
                var parent = currentDestination.parent
                while (parent != null) {
                    // The first parent whose start destination differs from the current one is
                    // where back should lead.
                    if (parent.b != destinationId) {
                        val args = Bundle()

                        // The launching intent and matched deep link arguments are forwarded so
                        // the new task keeps the original data.
                        if (activity != null && activity.intent != null && activity.intent.data != null) {
                            args.putParcelable(
                                "android-support-nav:controller:deepLinkIntent",
                                activity.intent
                            )
                            val matchingDeepLink =
                                navController.c_4!!.matchDeepLink(NavDeepLinkRequest(activity.intent))
                            if (matchingDeepLink != null) {
                                args.putAll(matchingDeepLink.a.addInDefaultArgs(matchingDeepLink.b))
                            }
                        }

                        val builder = NavDeepLinkBuilder(navController)
                        builder.d.clear()
                        builder.d.add(NavDeepLinkBuilder.DeepLinkDestination(parent.id, null))
                        if (builder.c != null) {
                            builder.c()
                        }
                        builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                        builder.a().f()
                        // The old activity is finished once the rebuilt task has been started.
                        activity?.finish()
                        break
                    }
                    destinationId = parent.id
                    parent = parent.parent
                }
            } else if (navController.f) {
                // Both bangs rely on deep link ids having been present in the extras when this
                // branch is entered.
                val originalIntent = activity!!.intent
                val originalExtras = originalIntent.extras!!
                val deepLinkIds =
                    originalExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                val deepLinkArgs =
                    originalExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                var destinationId = (ke.t_2.n0(deepLinkIds) as Number).toInt()
                if (deepLinkArgs != null) {
                    ke.t_2.n0(deepLinkArgs)
                }

                if (!deepLinkIds.isEmpty()) {
                    val deepLink = NavController.d(navController.h(), destinationId)
                    if (deepLink is NavGraph) {
                        destinationId = generateSequence(deepLink.a(deepLink.b, true)) {
                            if (it is NavGraph) it.a(it.b, true) else null
                        }.last().id
                    }

                    // Only attempt if at current destination
                    val currentDestination = navController.f()
                    // Rebuilding happens only if the last deep link target is the screen on show,
                    // otherwise nothing is done.
                    if (currentDestination != null && destinationId == currentDestination.id) {
                        val builder = NavDeepLinkBuilder(navController)
                        val args = bundleOf("android-support-nav:controller:deepLinkIntent" to originalIntent)
                        val originalArgs = originalExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                        if (originalArgs != null) {
                            args.putAll(originalArgs)
                        }
                        builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                        // Each id is paired by index with its argument bundle, when one is given,
                        // to rebuild the full deep link stack.
                        deepLinkIds.forEachIndexed { index, id ->
                            builder.d.add(
                                NavDeepLinkBuilder.DeepLinkDestination(id, deepLinkArgs?.get(index))
                            )
                            if (builder.c != null) {
                                builder.c()
                            }
                        }
                        builder.a().f()
                        activity.finish()
                    }
                }
            }
        } else {
            navController.o()
        }
        // Back is tracked on every call, including the paths that change nothing.
        Analytics.getInstance().track(GoBackTrackingLambda.instance)
    }

    companion object {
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
        fun popBackToSignIn(navigator: ElevateAppNavigator) {
            val navController = navigator.navController
            // Pops up to and including sign-in; the follow-up runs only when that pop succeeded.
            if (navController.p(NavDestination.Companion.a("sign-in_destination").hashCode(), true, false)) {
                navController.b()
            }
        }
    }
}
