/*
 * Registers every screen of the app on a Compose navigation host. An instance is passed where a
 * NavGraphBuilder receiver function is expected, and invoke adds destinations in a fixed sequence.
 * First come top-level navigation items, placed in a nested graph and chosen by page template
 * ordinal. Then come each item's menu pages, then route entries matched by route string. Last come
 * fixed destinations for channels, search, subscription, sign-in, phone number and subscription
 * management. The handlers are thin wrappers around the shared AppNavigator or the player
 * callback, and the player and package State holders go to the playback wrappers.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import app.category.CategoryScreen as CategoryContent
import app.category.CategoryDestination
import app.category.ViewAllScreen as ContentListContent
import app.category.ViewAllDestination as ContentListDestination
import downloads.ui.DownloadsContent
import downloads.DownloadsDestination
import epg.EpgContent
import app.ui.epg.EpgTabs as EpgDestination
import androidx.compose.runtime.State
import navigation.ProgramDetailsChannelScreen as ChannelContent
import navigation.DefaultStringArgumentConfigurer as ChannelIdArgument
import navigation.StringArgumentConfigurer as ProgramChannelIdArgument
import navigation.ProgramRoute as ProgramDestination
import navigation.ProgramDetailsRouteScreen as ProgramDetailsContent
import navigation.DefaultLongArgumentConfigurer as ProgramEndArgument
import navigation.NullStringArgumentConfigurer as ProgramIdArgument
import navigation.LongArgumentConfigurer as ProgramStartArgument
import managesubscription.ManageSubscriptionContent
import app.navigation2.useSubscriptionStateAction as ManageSubscriptionPlaybackAction
import app.navigation4.StringNavArgDefault as MovieAssetIdArgument
import app.navigation4.BooleanNavArgDefault as MovieAutoPlayArgument
import app.navigation4.MovieRoutes as MovieDestination
import app.navigation4.PageDestinationContent as MovieDetailsContent
import app.pages2.setPageContent as myContentDestination
import app.navigation2.NoOpAction as MyContentDefaultAction
import app.navigation.AppNavigator
import app.common.TopLevelNavigationItem as NavigationItem
import app.common.SubLevelNavigationItem as RouteEntry
import app.modular.page.ModularPageDestination as PageDestinationContent
import pagescreen.PageIdArgument
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import kotlinx.coroutines.flow.StateFlow
import feature.login.phone.CollectPhoneNumberNavGraph
import screens.addLanguageSelectorDestination
import screens.addProfileDestinations
import search.SearchDestination
import search.SearchNavGraphBuilder as SearchGraph
import androidx.navigation.compose.navigation
import showdetails.ShowDetailsRoute as ShowDestination
import showdetails.ShowDetailsDestination as ShowDetailsContent
import app.navigation2.userSubscriptionType as currentPackageType
import login.navigation.SignInRoute as SignInDestination
import login.navigation.AuthNavGraph as SignInGraph
import app.subscription.DeeplinkConfig as SubscriptionDeeplinkDestination
import app.subscription.DeeplinkNavigation as SubscriptionDeeplinkGraph
import app.subscription.SubscriptionNavigation as SubscriptionGraph
import androidx.navigation.compose.navigation
import subscriptionplan.SubscriptionPlanContent
import tv.accedo.elevate.app.ElevateAction as PlayerEvent
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState
import app.pages.HelpRoute
import app.pages.TermsPrivacyRoute
import app.pages.TermsRoute
import app.pages.PageUrlTemplate as WebPageType
import app.pages.composePageScreen

/**
 * Everything the destinations need is given once at construction: the navigator, page lists and
 * callbacks. StateFlow streams are passed to screens, and Compose State holders are passed to the
 * navigation and playback wrappers. isLoggedIn and autoPlayEnabled are plain values, so screens
 * built here get the values held when this object was created.
 */
class AppNavGraphBuilder(
    val initialState: NavigationItem,
    val navigationItems: List<NavigationItem>,
    val routeEntries: List<RouteEntry>,
    val navigator: AppNavigator,
    val onOpenPlayer: (Media) -> Unit,
    val isLoggedIn: Boolean,
    val userSubscriptionTypeFlow: StateFlow<PackageType>,
    val superCellSubscriptionFlow: StateFlow<SuperCellSubscriptionState>,
    val autoPlayEnabled: Boolean,
    val onLinkClick: (String) -> Unit,
    val onRetryAppInit: () -> Unit,
    val authStateFlow: StateFlow<AuthState>,
    val startDestination: String,
    val specialPages: SpecialPagesEntries,
    val safeModeStateFlow: StateFlow<SafeModeActivationState>,
    val topNavigationItemsState: State<List<NavigationItem>>,
    val miniPlayerVisibleState: State<Boolean>,
    val isPlayerExpanded: State<Boolean>,
    val userSubscriptionTypeState: State<PackageType>,
    val onPlayerEvent: (PlayerEvent) -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Every call creates new wrappers and captures them in the destination lambdas, so one wrapper
     * instance serves all later compositions of its destination.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        // Nested graph holding the pages of the navigation items
        val graphBuilder = NavGraphBuilder(navHost.provider, initialState.route, "navigation_destination")
        // These wrappers are shared across destinations. backNavigation serves the my-content,
        // profile, language, terms and help pages and also the sign-in graph. contentNavigation
        // serves the page, my-content and EPG screens. menuItemNavigation serves the settings and
        // more screens.
        val menuItemNavigation = PushNavigationRef(navigator)
        val backNavigation = UpPressFunctionRef(navigator)
        val contentNavigation = ContentNavigation(navigator)
        val pageSignInNavigation = PageSignInNavigation(navigator)
        val subscriptionNavigation = SubscriptionPlanNavigation(navigator)
        val accountNavigation = PopFunctionRef(navigator)
        val pageDetailsNavigation = PageDetailsNavigation(navigator)
        val profileEditNavigation = ProfileEditNavigation(navigator)
        val playMediaAction = PlayMediaAction(navigator, onOpenPlayer)
        // Built from the topNavigationItemsState holder rather than from the fixed navigationItems
        // list.
        val moreItemsProvider = SubListProvider(topNavigationItemsState)
        val pagePlaybackAction =
            PagePlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
        // Both settings dispatchers wrap the same onPlayerEvent callback; the show, program, movie
        // and channel screens each get their own trio of such wrappers below.
        val settingsPlayerEventHandler = ObjectEventDispatcher(onPlayerEvent)
        val settingsPlayerEventForwarder = UnitEventDispatcher(onPlayerEvent)
        // Items whose template ordinal has no branch, such as 1, register nothing here. Ordinals
        // follow the declaration order of Page.Template, so reordering that enum moves items into
        // different branches.
        for (item in navigationItems) {
            val page = item.page
            // Branches keyed by Page.Template ordinal
            when (page.template.ordinal) {
                // The route is made concrete per page: a page id home gives page/home, so each
                // page-template item gets its own route while a pageId argument is still declared.
                0 -> graphBuilder.composable(
                    "page/{pageId}".replace("{pageId}", page.id),
                    listOf(navArgument("pageId", PageIdArgument)),
                ) {
                        PageDestinationContent(
                            authStateFlow,
                            userSubscriptionTypeFlow,
                            contentNavigation,
                            playMediaAction,
                            onRetryAppInit,
                            pageSignInNavigation,
                            autoPlayEnabled,
                            pageDetailsNavigation,
                            subscriptionNavigation,
                            pagePlaybackAction,
                            page
                        )(it)
                }

                // The menu and route-entry my-content registrations pass a playback action built
                // from the player and package states; this one passes MyContentDefaultAction as
                // the fourth argument instead.
                2 -> graphBuilder.myContentDestination(page, contentNavigation, backNavigation, MyContentDefaultAction)

                // Uses the fixed route epg with EpgDestination's deep links; this screen calls
                // onOpenPlayer directly instead of going through playMediaAction.
                3 -> graphBuilder.composable(
                    "epg",
                    deepLinks = EpgDestination.deepLinks,
                ) {
                    EpgContent(page, contentNavigation, onOpenPlayer)(it)
                }

                // Profile routes land in the nested graph with the shared back and account
                // wrappers. Menu pages with the PROFILE template get a second registration on the
                // host with their own wrappers.
                8 -> graphBuilder.addProfileDestinations(
                    page,
                    backNavigation,
                    profileEditNavigation,
                    onLinkClick,
                    accountNavigation
                )

                // Takes no page, so only the back handler and link callback differ between this
                // and the menu and route-entry language registrations.
                16 -> graphBuilder.addLanguageSelectorDestination(backNavigation, onLinkClick)

                // The privacy variant is chosen only when the page id equals
                // specialPages.privacyPage. With privacyPage p7, a page with id p7 gets
                // TermsPrivacyRoute and any other terms page gets TermsRoute.
                17 -> graphBuilder.composePageScreen(
                    page,
                    if (specialPages.privacyPage == page.id) TermsPrivacyRoute.INSTANCE else TermsRoute.INSTANCE,
                    startDestination,
                    backNavigation
                )

                // Help pages always use HelpRoute; no special-page comparison is made.
                18 -> graphBuilder.composePageScreen(page, HelpRoute.INSTANCE, startDestination, backNavigation)

                // The only branch that hands its screen the whole navigation item instead of its
                // page. It is also the only destination that receives safeModeStateFlow.
                14 -> graphBuilder.composable("settings") {
                        SettingsScreenContent(
                            item,
                            safeModeStateFlow,
                            menuItemNavigation,
                            authStateFlow,
                            subscriptionNavigation,
                            accountNavigation,
                            settingsPlayerEventHandler,
                            settingsPlayerEventForwarder
                        )(it)
                }

                // Like EPG, this is a fixed route with its own deep links, and playback goes
                // straight to onOpenPlayer.
                12 -> graphBuilder.composable(
                    "downloads",
                    deepLinks = DownloadsDestination.deepLinks,
                ) {
                    DownloadsContent(onOpenPlayer)(it)
                }

                else -> {}
            }
        }
        // Added after the loop regardless of the items, so the more route exists even when no item
        // uses it. It must stay before graphBuilder is handed to destination.
        graphBuilder.composable("more") {
            MoreScreenContent(moreItemsProvider, menuItemNavigation)(it)
        }
        // destination builds the nested graph from graphBuilder at this point, so a route added to
        // graphBuilder after this call would not be part of the host graph.
        navHost.destination(graphBuilder)

        // Gathers the menus of every item, in item order. Menu pages are added straight to
        // navHost, outside the nested graph, and are matched by enum constant rather than by
        // ordinal.
        val menus = navigationItems
            .filter { it.page.navigationMenus.isNotEmpty() }
            .flatMap { it.page.navigationMenus }
        for (menu in menus) {
            when (menu.page.template) {
                // Each menu registration builds fresh Menu-prefixed wrappers inside the call, so
                // two menus with the same template get separate instances.
                Page.Template.MY_CONTENT -> navHost.myContentDestination(
                    menu.page,
                    MenuMyContentNavigation(navigator),
                    MenuMyContentBackNavigation(navigator),
                    MenuMyContentPlaybackAction(
                        navigator,
                        miniPlayerVisibleState,
                        isPlayerExpanded,
                        userSubscriptionTypeState
                    )
                )

                Page.Template.PROFILE -> navHost.addProfileDestinations(
                    menu.page,
                    MenuProfileBackNavigation(navigator),
                    MenuProfileEditNavigation(navigator),
                    onLinkClick,
                    MenuProfileAccountNavigation(navigator)
                )

                Page.Template.LANGUAGE_SELECTOR ->
                    navHost.addLanguageSelectorDestination(MenuLanguageBackNavigation(navigator), onLinkClick)

                // Same privacy comparison as for navigation items, but the back handler is a new
                // UpPressFunctionRef rather than the shared backNavigation.
                Page.Template.TERMS_AND_COND -> {
                    val type: WebPageType =
                        if (specialPages.privacyPage == menu.page.id) TermsPrivacyRoute.INSTANCE else TermsRoute.INSTANCE
                    navHost.composePageScreen(menu.page, type, startDestination, UpPressFunctionRef(navigator))
                }

                Page.Template.HELP -> navHost.composePageScreen(
                    menu.page,
                    HelpRoute.INSTANCE,
                    startDestination,
                    UpPressFunctionRef(navigator)
                )

                else -> {}
            }
        }

        // Each entry's route is compared with fixed pattern strings, and the first equal string
        // picks the branch. A route that equals none registers nothing, and the comparison is
        // exact, so the query part must match character for character.
        for (entry in routeEntries) {
            val route = entry.route
            // Only the list route comes from its destination object; the other patterns are
            // written out as literals.
            val listRoute = ContentListDestination.route
            val page = entry.page
            // In each branch the wrappers are built before composable is called, once per matching
            // entry, and captured by the lambda.
            if (route == listRoute) {
                val listContentNavigation = ListContentNavigation(navigator)
                val listBackNavigation = ListBackNavigation(navigator)
                val listPlayMediaAction = ListPlayMediaAction(navigator, onOpenPlayer)
                navHost.composable(listRoute, ContentListDestination.arguments) {
                        ContentListContent(
                            userSubscriptionTypeFlow,
                            page,
                            listBackNavigation,
                            listPlayMediaAction,
                            listContentNavigation
                        )(it)
                }
            } else if (route == "category/{categoryId}?type={categoryType}&title={categoryTitle}") {
                val categoryContentNavigation = CategoryContentNavigation(navigator)
                val categoryBackNavigation = CategoryBackNavigation(navigator)
                // CategoryDestination.routes fills the deep-link parameter of composable, while
                // CategoryDestination.arguments declares the route arguments.
                navHost.composable(
                    "category/{categoryId}?type={categoryType}&title={categoryTitle}",
                    CategoryDestination.arguments,
                    CategoryDestination.routes,
                ) {
                    CategoryContent(page, onBack = categoryBackNavigation, onAssetClick = categoryContentNavigation)(it)
                }
            } else if (route == "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}") {
                // The package type is read each time the entry is drawn, so a changed package
                // reaches ShowDetailsContent. The playback action holds the state itself.
                val showBackNavigation = ShowBackNavigation(navigator)
                val showSignInNavigation = ShowSignInNavigation(navigator)
                val showSubscriptionNavigation = ShowSubscriptionNavigation(navigator)
                val showPlaybackAction =
                    ShowPlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
                val showPlayerEventHandler = ShowPlayerEventHandler(onPlayerEvent)
                val showPlayerEventForwarder = ShowPlayerEventForwarder(onPlayerEvent)
                val showPlayerEventListener = ShowPlayerEventListener(onPlayerEvent)
                navHost.composable(
                    "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}",
                    ShowDestination.navArguments,
                    ShowDestination.deepLinks,
                ) {
                        // The page is this route entry's own page, and isLoggedIn is the value
                        // fixed at construction.
                        ShowDetailsContent(
                            page,
                            isLoggedIn,
                            showBackNavigation,
                            showSignInNavigation,
                            onOpenPlayer,
                            showSubscriptionNavigation,
                            showPlaybackAction,
                            showPlayerEventHandler,
                            showPlayerEventForwarder,
                            showPlayerEventListener,
                            currentPackageType(userSubscriptionTypeState)
                        )(it)
                }
            } else if (route == "program/{channelId}?program={programId}&startTime={start}&endTime={end}") {
                val programBackNavigation = ProgramBackNavigation(navigator)
                val programSignInNavigation = ProgramSignInNavigation(navigator)
                val programSubscriptionNavigation = ProgramSubscriptionNavigation(navigator)
                val programPlaybackAction =
                    ProgramPlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
                val programPlayerEventHandler = ProgramPlayerEventHandler(onPlayerEvent)
                val programPlayerEventForwarder = ProgramPlayerEventForwarder(onPlayerEvent)
                val programPlayerEventListener = ProgramPlayerEventListener(onPlayerEvent)
                // The names given to navArgument must match the braces in the route: start and
                // end, not the query keys startTime and endTime. ProgramDestination.routePatterns
                // fills the deep-link parameter.
                navHost.composable(
                    "program/{channelId}?program={programId}&startTime={start}&endTime={end}",
                    listOf(
                        navArgument("channelId", ProgramChannelIdArgument),
                        navArgument("programId", ProgramIdArgument),
                        navArgument("start", ProgramStartArgument),
                        navArgument("end", ProgramEndArgument)
                    ),
                    ProgramDestination.routePatterns,
                ) {
                        // The program screen receives userSubscriptionTypeFlow itself, whereas the
                        // show screen gets a package type derived from the State holder.
                        ProgramDetailsContent(
                            programBackNavigation,
                            programSubscriptionNavigation,
                            programPlaybackAction,
                            programPlayerEventForwarder,
                            programPlayerEventListener,
                            programSignInNavigation,
                            onOpenPlayer,
                            programPlayerEventHandler,
                            userSubscriptionTypeFlow,
                            page,
                            isLoggedIn
                        )(it)
                }
            } else if (route == "movie/{assetId}?autoPlay={autoPlay}") {
                val movieBackNavigation = MovieBackNavigation(navigator)
                val movieSignInNavigation = MovieSignInNavigation(navigator)
                val movieSubscriptionNavigation = MovieSubscriptionNavigation(navigator)
                val moviePlaybackAction =
                    MoviePlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
                val moviePlayerEventHandler = MoviePlayerEventHandler(onPlayerEvent)
                val moviePlayerEventForwarder = MoviePlayerEventForwarder(onPlayerEvent)
                val moviePlayerEventListener = MoviePlayerEventListener(onPlayerEvent)
                // assetId and autoPlay take their settings from MovieAssetIdArgument and
                // MovieAutoPlayArgument, and MovieDestination.movieRoutes fills the deep-link
                // parameter.
                navHost.composable(
                    "movie/{assetId}?autoPlay={autoPlay}",
                    listOf(
                        navArgument("assetId", MovieAssetIdArgument),
                        navArgument("autoPlay", MovieAutoPlayArgument)
                    ),
                    MovieDestination.movieRoutes,
                ) {
                        MovieDetailsContent(
                            movieBackNavigation,
                            movieSubscriptionNavigation,
                            moviePlaybackAction,
                            moviePlayerEventForwarder,
                            moviePlayerEventListener,
                            movieSignInNavigation,
                            onOpenPlayer,
                            moviePlayerEventHandler,
                            userSubscriptionTypeFlow,
                            page,
                            isLoggedIn
                        )(it)
                }
            } else if (route == "my-content") {
                // Same my-content registration as for menus, but with Route-prefixed wrappers
                // built inline.
                navHost.myContentDestination(
                    page,
                    RouteMyContentNavigation(navigator),
                    RouteMyContentBackNavigation(navigator),
                    RouteMyContentPlaybackAction(
                        navigator,
                        miniPlayerVisibleState,
                        isPlayerExpanded,
                        userSubscriptionTypeState
                    )
                )
            } else if (route == "profile/languageSelection") {
                // Language selection from a route entry gets its own back wrapper and the shared
                // onLinkClick.
                navHost.addLanguageSelectorDestination(RouteLanguageBackNavigation(navigator), onLinkClick)
            } else if (route == TermsRoute.INSTANCE.route) {
                // Starts as TermsRoute and switches to the privacy variant only when this entry's
                // page id equals specialPages.privacyPage, the same rule as in the item and menu
                // branches.
                var type: WebPageType = TermsRoute.INSTANCE
                if (specialPages.privacyPage == page.id) {
                    type = TermsPrivacyRoute.INSTANCE
                }
                navHost.composePageScreen(page, type, startDestination, UpPressFunctionRef(navigator))
            } else if (route == HelpRoute.INSTANCE.route) {
                navHost.composePageScreen(page, HelpRoute.INSTANCE, startDestination, UpPressFunctionRef(navigator))
            }
        }

        // The channel screen borrows the page of the first route entry with the PROGRAM_DETAIL
        // template. With none, Page.EMPTY is used and the channel route is still registered.
        val programPage = routeEntries
            .firstOrNull { it.page.template == Page.Template.PROGRAM_DETAIL }
            ?.page ?: Page.EMPTY
        val channelBackNavigation = ChannelBackNavigation(navigator)
        val channelSignInNavigation = ChannelSignInNavigation(navigator)
        val channelSubscriptionNavigation = ChannelSubscriptionNavigation(navigator)
        val channelPlaybackAction =
            ChannelPlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
        val channelPlayerEventHandler = ChannelPlayerEventHandler(onPlayerEvent)
        val channelPlayerEventForwarder = ChannelPlayerEventForwarder(onPlayerEvent)
        val channelPlayerEventListener = ChannelPlayerEventListener(onPlayerEvent)
        // Only channelId is declared, from ChannelIdArgument, and no deep links are attached,
        // unlike the program route.
        navHost.composable(
            "channel/{channelId}",
            listOf(navArgument("channelId", ChannelIdArgument)),
        ) {
                ChannelContent(
                    channelBackNavigation,
                    channelSubscriptionNavigation,
                    channelPlaybackAction,
                    channelPlayerEventForwarder,
                    channelPlayerEventListener,
                    channelSignInNavigation,
                    onOpenPlayer,
                    channelPlayerEventHandler,
                    userSubscriptionTypeFlow,
                    programPage,
                    isLoggedIn
                )(it)
        }

        val searchBackNavigation = SearchBackNavigation(navigator)
        val searchContentNavigation = SearchContentNavigation(navigator)
        // Search is a nested graph at route search that starts at search_destination, so the
        // builder from SearchGraph must register that start route. The deep links target the graph
        // route.
        navHost.navigation(
            "search_destination",
            "search",
            deepLinks = SearchDestination.deepLinks,
            builder = SearchGraph(onAssetSelected = searchContentNavigation, onDismiss = searchBackNavigation),
        )

        // The subscription graph gets the NavController itself alongside the wrappers. Both the
        // terms and privacy wrappers are built from specialPages.
        val navController = navigator.navController
        val subscriptionGraphBackNavigation = SubscriptionGraphBackNavigation(navigator)
        val subscriptionTermsNavigation = SubscriptionTermsNavigation(specialPages, navigator)
        val subscriptionPrivacyNavigation = SubscriptionPrivacyNavigation(specialPages, navigator)
        navHost.navigation(
            startDestination = "subscription_destination",
            route = "subscription",
            builder = SubscriptionGraph(
                state = superCellSubscriptionFlow,
                onBack = subscriptionGraphBackNavigation,
                onRestore = subscriptionTermsNavigation,
                onPurchase = subscriptionPrivacyNavigation,
                navController = navController
            ),
        )

        // In this call the package state comes second, before the mini-player and expanded states,
        // unlike the playback actions above.
        val subscriptionDeeplinkAction =
            useSubscriptionDeeplinkAction(navigator, userSubscriptionTypeState, miniPlayerVisibleState, isPlayerExpanded)
        // A separate graph reached through SubscriptionDeeplinkDestination's deep links; its
        // builder receives only this one action.
        navHost.navigation(
            "subscription_destination_deeplink",
            "subscription_deeplink",
            deepLinks = SubscriptionDeeplinkDestination.subscriptionDeeplinks,
            builder = SubscriptionDeeplinkGraph(subscriptionDeeplinkAction),
        )

        // Route entries' pages are searched before the navigation items' pages
        val signInPage = (routeEntries.map { it.page } + navigationItems.map { it.page })
            .firstOrNull { it.template == Page.Template.SIGN_IN } ?: Page.EMPTY
        // Back, terms and privacy in the sign-in graph all reuse the shared backNavigation
        // instance, and register reuses signInCompletedAction. Page.EMPTY is used when no page has
        // the SIGN_IN template.
        val signInBackNavigation = backNavigation
        val signInCloseNavigation = OtpValidationRoute(navigator)
        val signInSubscriptionNavigation = CreatePasswordRoute(navigator)
        // The only handler that also receives topNavigationItemsState, next to the player and
        // package states.
        val signInCompletedAction = SubscriptionNavigationHandler(
            navigator,
            userSubscriptionTypeState,
            miniPlayerVisibleState,
            isPlayerExpanded,
            topNavigationItemsState
        )
        val signInHomeNavigation = PasswordScreenRoute(navigator)
        val signInPhoneNumberNavigation = OtpResetPasswordRoute(navigator)
        val signInRegisterNavigation = signInCompletedAction
        val signInPasswordNavigation = ResetPasswordSuccessNavigation(navigator)
        val signInTermsNavigation = backNavigation
        val signInPrivacyNavigation = backNavigation
        val signInContentNavigation = ResetPasswordNavigation(navigator)
        // The query arguments proceed_to_subscription and back_to_content_details must match
        // SignInDestination.NAV_ARGUMENTS.
        navHost.navigation(
            "sign-in_destination",
            "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
            SignInDestination.NAV_ARGUMENTS,
            SignInDestination.DEEP_LINKS,
            builder = SignInGraph(
                signInPage,
                signInCloseNavigation,
                signInHomeNavigation,
                signInBackNavigation,
                signInTermsNavigation,
                signInPrivacyNavigation,
                signInSubscriptionNavigation,
                signInCompletedAction,
                signInPhoneNumberNavigation,
                signInRegisterNavigation,
                signInContentNavigation,
                signInPasswordNavigation
            )
        )

        // Found with the same lookup as signInPage, so both graphs get the same SIGN_IN page or
        // both get Page.EMPTY.
        val phoneNumberPage = (routeEntries.map { it.page } + navigationItems.map { it.page })
            .firstOrNull { it.template == Page.Template.SIGN_IN } ?: Page.EMPTY
        val phoneNumberBackNavigation = PhoneNumberBackNavigation(navigator)
        val phoneNumberCompletedAction =
            PhoneNumberCompletedAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
        val phoneNumberSkipNavigation = PhoneNumberSkipNavigation(navigator)
        // Nested graph at route collectPhoneNumber with start destination
        // collect-phoneNumber-destination and no deep links.
        navHost.navigation(
            "collect-phoneNumber-destination",
            "collectPhoneNumber",
            builder = {
            CollectPhoneNumberNavGraph(
                phoneNumberPage,
                phoneNumberBackNavigation,
                phoneNumberSkipNavigation,
                phoneNumberCompletedAction
            )
            },
        )

        // Manage subscription uses its own back wrapper and a second SubscriptionPlanNavigation
        // instead of the one made for the pages.
        val manageSubscriptionBackNavigation = UpPressFunctionRef(navigator)
        val manageSubscriptionPlaybackAction = ManageSubscriptionPlaybackAction(
            navigator,
            miniPlayerVisibleState,
            isPlayerExpanded,
            userSubscriptionTypeState
        )
        val manageSubscriptionPlansNavigation = SubscriptionPlanNavigation(navigator)
        // Registered directly on the host, so any graph can reach it by the route
        // manage_subscription; it has no arguments or deep links.
        navHost.composable("manage_subscription") {
                ManageSubscriptionContent(
                    manageSubscriptionBackNavigation,
                    manageSubscriptionPlaybackAction,
                    manageSubscriptionPlansNavigation
                )(it)
        }

        val subscriptionPlanBackNavigation = UpPressFunctionRef(navigator)
        // The plan screen takes only a back handler and is reached by the route
        // subscriptionPlanRoute, with no arguments.
        navHost.composable("subscriptionPlanRoute") {
            SubscriptionPlanContent(subscriptionPlanBackNavigation)(it)
        }
    }
}
