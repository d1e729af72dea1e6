package app.navigation2

import androidx.navigation.NavGraphBuilder
import category.CategoryContent
import app.category.CategoryDestination
import category.ContentListContent
import category.ContentListDestination
import downloads.ui.DownloadsContent
import downloads.DownloadsDestination
import epg.EpgContent
import epg.EpgDestination
import kotlin.jvm.internal.Lambda
import livetv.ChannelContent
import livetv.ChannelIdArgument
import livetv.ProgramChannelIdArgument
import livetv.ProgramDestination
import livetv.ProgramDetailsContent
import livetv.ProgramEndArgument
import livetv.ProgramIdArgument
import livetv.ProgramStartArgument
import managesubscription.ManageSubscriptionContent
import movie.MovieAssetIdArgument
import movie.MovieAutoPlayArgument
import movie.MovieDestination
import movie.MovieDetailsContent
import mycontent.myContentDestination
import app.navigation.AppNavigator
import navmodel.NavigationItem
import navmodel.RouteEntry
import app.navigation4.PageDestinationContent
import pagescreen.PageIdArgument
import phonenumber.CollectPhoneNumberGraph
import profile.languageSelectorDestination
import profile.profileDestination
import search.SearchDestination
import search.SearchGraph
import show.ShowDestination
import show.ShowDetailsContent
import signin.SignInDestination
import signin.SignInGraph
import subscription.SubscriptionDeeplinkDestination
import subscription.SubscriptionDeeplinkGraph
import subscription.SubscriptionGraph
import subscriptionplan.SubscriptionPlanContent
import tv.accedo.elevate.app.PlayerEvent
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries
import tv.accedo.elevate.domain.model.safeMode.SafeModeActivationState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState
import webpage.HelpWebPage
import webpage.PrivacyWebPage
import webpage.TermsWebPage
import webpage.WebPageType
import webpage.webPageDestination

/**
 * Builds the whole app navigation graph as a function over the host's NavGraphBuilder. Every flow,
 * state and callback is captured at construction, and the handlers below are wired from them each
 * time the graph is built.
 */
class AppNavGraphBuilder(
    val initialState: NavigationItem,
    val navigationItems: List<NavigationItem>,
    val routeEntries: List<RouteEntry>,
    val navigator: AppNavigator,
    val onOpenPlayer: (Media) -> Unit,
    val isLoggedIn: Boolean,
    val userSubscriptionTypeFlow: rh.g1_2<PackageType>,
    val superCellSubscriptionFlow: rh.g1_2<SuperCellSubscriptionState>,
    val autoPlayEnabled: Boolean,
    val onLinkClick: (String) -> Unit,
    val onRetryAppInit: () -> Unit,
    val authStateFlow: rh.g1_2<AuthState>,
    val startDestination: String,
    val specialPages: SpecialPagesEntries,
    val safeModeStateFlow: rh.g1_2<SafeModeActivationState>,
    val topNavigationItemsState: n0.d3_2<List<NavigationItem>>,
    val miniPlayerVisibleState: n0.d3_2<Boolean>,
    val isPlayerExpanded: n0.d3_2<Boolean>,
    val userSubscriptionTypeState: n0.d3_2<PackageType>,
    val onPlayerEvent: (PlayerEvent) -> Unit,
) : Lambda<Unit>(1), (NavGraphBuilder) -> Unit {
    /**
     * Order matters here. Pages of the navigation items go into one nested graph, which is
     * attached to the host only after all of them, plus "more", are added. Menus, route entries
     * and the fixed flows are then registered directly on the host.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        // Nested graph holding the pages of the navigation items
        val graphBuilder = NavGraphBuilder(navHost.provider, initialState.route, "navigation_destination")
        // These handlers are created once and shared by every page in the nested graph, so pages
        // of the same kind get the same instances.
        val menuItemNavigation = MenuItemNavigation(navigator)
        val backNavigation = BackNavigation(navigator)
        val contentNavigation = ContentNavigation(navigator)
        val pageSignInNavigation = PageSignInNavigation(navigator)
        val subscriptionNavigation = SubscriptionNavigation(navigator)
        val accountNavigation = AccountNavigation(navigator)
        val pageDetailsNavigation = PageDetailsNavigation(navigator)
        val profileEditNavigation = ProfileEditNavigation(navigator)
        val playMediaAction = PlayMediaAction(navigator, onOpenPlayer)
        val moreItemsProvider = MoreItemsProvider(topNavigationItemsState)
        val pagePlaybackAction =
            PagePlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
        val settingsPlayerEventHandler = SettingsPlayerEventHandler(onPlayerEvent)
        val settingsPlayerEventForwarder = SettingsPlayerEventForwarder(onPlayerEvent)
        // An item whose template ordinal matches no branch adds no destination. Its page cannot be
        // reached through the nested graph.
        for (item in navigationItems) {
            val page = item.page
            // Branches keyed by Page.Template ordinal
            when (page.template.ordinal) {
                // The page id is substituted into the route, so each page gets a literal route
                // such as "page/home". Two items with the same id would produce the same route.
                0 -> e6.a_2.x(
                    graphBuilder,
                    "page/{pageId}".replace("{pageId}", page.id),
                    listOf(androidx.lifecycle.o_2.g("pageId", PageIdArgument)),
                    null,
                    u0.b_2.c(
                        938492842,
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
                        ),
                        true
                    ),
                    4
                )

                // The My Content page in the nested graph uses MyContentDefaultAction. The menu
                // and route-entry variants further down pass their own playback actions.
                2 -> myContentDestination(graphBuilder, page, contentNavigation, backNavigation, MyContentDefaultAction)

                // The route is fixed, so only one EPG destination is meaningful even if several
                // items use this template.
                3 -> e6.a_2.x(
                    graphBuilder,
                    "epg",
                    null,
                    EpgDestination.deepLinks,
                    u0.b_2.c(-29301533, EpgContent(page, contentNavigation, onOpenPlayer), true),
                    2
                )

                8 -> profileDestination(
                    graphBuilder,
                    page,
                    backNavigation,
                    profileEditNavigation,
                    onLinkClick,
                    accountNavigation
                )

                16 -> languageSelectorDestination(graphBuilder, backNavigation, onLinkClick)

                // The web page type is chosen by comparing the page id with the configured privacy
                // page. Any other page with this template is shown as terms.
                17 -> webPageDestination(
                    graphBuilder,
                    page,
                    if (specialPages.privacyPage == page.id) PrivacyWebPage else TermsWebPage,
                    startDestination,
                    backNavigation
                )

                18 -> webPageDestination(graphBuilder, page, HelpWebPage, startDestination, backNavigation)

                // Settings receives the whole navigation item, not just its page, unlike the other
                // branches.
                14 -> e6.a_2.x(
                    graphBuilder,
                    "settings",
                    null,
                    null,
                    u0.b_2.c(
                        -1060101227,
                        SettingsContent(
                            item,
                            safeModeStateFlow,
                            menuItemNavigation,
                            authStateFlow,
                            subscriptionNavigation,
                            accountNavigation,
                            settingsPlayerEventHandler,
                            settingsPlayerEventForwarder
                        ),
                        true
                    ),
                    6
                )

                12 -> e6.a_2.x(
                    graphBuilder,
                    "downloads",
                    null,
                    DownloadsDestination.deepLinks,
                    u0.b_2.c(-172440030, DownloadsContent(onOpenPlayer), true),
                    2
                )

                else -> {}
            }
        }
        // "more" is added after the loop, so it is always present in the nested graph whatever the
        // navigation items contain. It reads its entries from topNavigationItemsState.
        e6.a_2.x(
            graphBuilder,
            "more",
            null,
            null,
            u0.b_2.c(347731155, MoreContent(moreItemsProvider, menuItemNavigation), true),
            6
        )
        // Attached only after every destination is added, so nothing added to graphBuilder
        // afterwards would be part of it.
        navHost.destination(graphBuilder)

        // Menus of all items are flattened in item order. Their destinations go on the host, not
        // in the nested graph.
        val menus = navigationItems
            .filter { it.page.navigationMenus.isNotEmpty() }
            .flatMap { it.page.navigationMenus }
        // Each menu gets fresh handler instances of its Menu* kind, separate from the ones used by
        // the nested graph. Templates not listed here add nothing.
        for (menu in menus) {
            when (menu.page.template) {
                Page.Template.MY_CONTENT -> myContentDestination(
                    navHost,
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

                Page.Template.PROFILE -> profileDestination(
                    navHost,
                    menu.page,
                    MenuProfileBackNavigation(navigator),
                    MenuProfileEditNavigation(navigator),
                    onLinkClick,
                    MenuProfileAccountNavigation(navigator)
                )

                Page.Template.LANGUAGE_SELECTOR ->
                    languageSelectorDestination(navHost, MenuLanguageBackNavigation(navigator), onLinkClick)

                // Uses the same privacy-versus-terms rule as the nested graph branch.
                Page.Template.TERMS_AND_COND -> {
                    val type: WebPageType =
                        if (specialPages.privacyPage == menu.page.id) PrivacyWebPage else TermsWebPage
                    webPageDestination(navHost, menu.page, type, startDestination, MenuTermsBackNavigation(navigator))
                }

                Page.Template.HELP -> webPageDestination(
                    navHost,
                    menu.page,
                    HelpWebPage,
                    startDestination,
                    MenuHelpBackNavigation(navigator)
                )

                else -> {}
            }
        }

        // Route entries are matched by exact string equality with the route templates below,
        // including the query part. A route that matches none of them is ignored.
        for (entry in routeEntries) {
            val route = entry.route
            // ContentListDestination.route is read on every iteration, but it is compared the same
            // way as the literal routes.
            val listRoute = ContentListDestination.route
            val page = entry.page
            // The list destination gets its own List* handlers, created only when such an entry
            // exists.
            if (route == listRoute) {
                val listContentNavigation = ListContentNavigation(navigator)
                val listBackNavigation = ListBackNavigation(navigator)
                val listPlayMediaAction = ListPlayMediaAction(navigator, onOpenPlayer)
                e6.a_2.x(
                    navHost,
                    listRoute,
                    ContentListDestination.arguments,
                    null,
                    u0.b_2.c(
                        -1161921046,
                        ContentListContent(
                            userSubscriptionTypeFlow,
                            page,
                            listContentNavigation,
                            listPlayMediaAction,
                            listBackNavigation
                        ),
                        true
                    ),
                    4
                )
            } else if (route == "category/{categoryId}?type={categoryType}&title={categoryTitle}") {
                val categoryContentNavigation = CategoryContentNavigation(navigator)
                val categoryBackNavigation = CategoryBackNavigation(navigator)
                e6.a_2.w(
                    navHost,
                    "category/{categoryId}?type={categoryType}&title={categoryTitle}",
                    CategoryDestination.arguments,
                    CategoryDestination.deepLinks,
                    u0.b_2.c(-76087002, CategoryContent(page, categoryContentNavigation, categoryBackNavigation), true)
                )
            } else if (route == "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}") {
                // The package type is read once, when this entry is registered, and passed to
                // ShowDetailsContent as a value. The playback action, in contrast, holds the state
                // itself.
                val type = currentPackageType(userSubscriptionTypeState)
                val showBackNavigation = ShowBackNavigation(navigator)
                val showSignInNavigation = ShowSignInNavigation(navigator)
                val showSubscriptionNavigation = ShowSubscriptionNavigation(navigator)
                val showPlaybackAction =
                    ShowPlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
                val showPlayerEventHandler = ShowPlayerEventHandler(onPlayerEvent)
                val showPlayerEventForwarder = ShowPlayerEventForwarder(onPlayerEvent)
                val showPlayerEventListener = ShowPlayerEventListener(onPlayerEvent)
                e6.a_2.w(
                    navHost,
                    "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}",
                    ShowDestination.arguments,
                    ShowDestination.deepLinks,
                    u0.b_2.c(
                        -119758429,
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
                            type
                        ),
                        true
                    )
                )
            } else if (route == "program/{channelId}?program={programId}&startTime={start}&endTime={end}") {
                val programBackNavigation = ProgramBackNavigation(navigator)
                val programSignInNavigation = ProgramSignInNavigation(navigator)
                val programSubscriptionNavigation = ProgramSubscriptionNavigation(navigator)
                val programPlaybackAction =
                    ProgramPlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
                val programPlayerEventHandler = ProgramPlayerEventHandler(onPlayerEvent)
                val programPlayerEventForwarder = ProgramPlayerEventForwarder(onPlayerEvent)
                val programPlayerEventListener = ProgramPlayerEventListener(onPlayerEvent)
                // The argument names here must match the placeholders in the route: channelId,
                // programId, start and end.
                e6.a_2.w(
                    navHost,
                    "program/{channelId}?program={programId}&startTime={start}&endTime={end}",
                    listOf(
                        androidx.lifecycle.o_2.g("channelId", ProgramChannelIdArgument),
                        androidx.lifecycle.o_2.g("programId", ProgramIdArgument),
                        androidx.lifecycle.o_2.g("start", ProgramStartArgument),
                        androidx.lifecycle.o_2.g("end", ProgramEndArgument)
                    ),
                    ProgramDestination.deepLinks,
                    u0.b_2.c(
                        -1833822315,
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
                        ),
                        true
                    )
                )
            } else if (route == "movie/{assetId}?autoPlay={autoPlay}") {
                val movieBackNavigation = MovieBackNavigation(navigator)
                val movieSignInNavigation = MovieSignInNavigation(navigator)
                val movieSubscriptionNavigation = MovieSubscriptionNavigation(navigator)
                val moviePlaybackAction =
                    MoviePlaybackAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
                val moviePlayerEventHandler = MoviePlayerEventHandler(onPlayerEvent)
                val moviePlayerEventForwarder = MoviePlayerEventForwarder(onPlayerEvent)
                val moviePlayerEventListener = MoviePlayerEventListener(onPlayerEvent)
                // The names assetId and autoPlay must match the placeholders in the route.
                e6.a_2.w(
                    navHost,
                    "movie/{assetId}?autoPlay={autoPlay}",
                    listOf(
                        androidx.lifecycle.o_2.g("assetId", MovieAssetIdArgument),
                        androidx.lifecycle.o_2.g("autoPlay", MovieAutoPlayArgument)
                    ),
                    MovieDestination.deepLinks,
                    u0.b_2.c(
                        6244817,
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
                        ),
                        true
                    )
                )
            } else if (route == "my-content") {
                // This is the route-entry variant of My Content, with Route* handlers.
                myContentDestination(
                    navHost,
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
                languageSelectorDestination(navHost, RouteLanguageBackNavigation(navigator), onLinkClick)
            } else if (route == TermsWebPage.route) {
                // Defaults to terms and switches to privacy only when the page id equals the
                // configured privacy page.
                var type: WebPageType = TermsWebPage
                if (specialPages.privacyPage == page.id) {
                    type = PrivacyWebPage
                }
                webPageDestination(navHost, page, type, startDestination, RouteTermsBackNavigation(navigator))
            } else if (route == HelpWebPage.route) {
                webPageDestination(navHost, page, HelpWebPage, startDestination, RouteHelpBackNavigation(navigator))
            }
        }

        // The channel screen is always registered. It takes the first PROGRAM_DETAIL page among
        // the route entries, or Page.EMPTY when there is none.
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
        // Channels carry only a channelId argument and have no deep links here.
        e6.a_2.x(
            navHost,
            "channel/{channelId}",
            listOf(androidx.lifecycle.o_2.g("channelId", ChannelIdArgument)),
            null,
            u0.b_2.c(
                -676069481,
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
                ),
                true
            ),
            4
        )

        // Search is registered as a nested graph whether or not any item refers to it.
        val searchBackNavigation = SearchBackNavigation(navigator)
        val searchContentNavigation = SearchContentNavigation(navigator)
        e6.a_2.W(
            navHost,
            "search_destination",
            "search",
            SearchDestination.deepLinks,
            SearchGraph(searchContentNavigation, searchBackNavigation),
            4
        )

        // The subscription graph is the only one given the NavController directly.
        val navController = navigator.navController
        val subscriptionGraphBackNavigation = SubscriptionGraphBackNavigation(navigator)
        // The terms and privacy handlers take specialPages to know which pages to open.
        val subscriptionTermsNavigation = SubscriptionTermsNavigation(specialPages, navigator)
        val subscriptionPrivacyNavigation = SubscriptionPrivacyNavigation(specialPages, navigator)
        e6.a_2.W(
            navHost,
            "subscription_destination",
            "subscription",
            null,
            SubscriptionGraph(
                superCellSubscriptionFlow,
                subscriptionGraphBackNavigation,
                subscriptionTermsNavigation,
                subscriptionPrivacyNavigation,
                navController
            ),
            12
        )

        // The deep-link subscription graph is separate from the plain subscription graph, with its
        // own route and deep links.
        val subscriptionDeeplinkAction =
            SubscriptionDeeplinkAction(navigator, userSubscriptionTypeState, miniPlayerVisibleState, isPlayerExpanded)
        e6.a_2.W(
            navHost,
            "subscription_destination_deeplink",
            "subscription_deeplink",
            SubscriptionDeeplinkDestination.deepLinks,
            SubscriptionDeeplinkGraph(subscriptionDeeplinkAction),
            4
        )

        // Route entries' pages are searched before the navigation items' pages
        val signInPage = (routeEntries.map { it.page } + navigationItems.map { it.page })
            .firstOrNull { it.template == Page.Template.SIGN_IN } ?: Page.EMPTY
        val signInBackNavigation = SignInBackNavigation(navigator)
        val signInCloseNavigation = SignInCloseNavigation(navigator)
        val signInSubscriptionNavigation = SignInSubscriptionNavigation(navigator)
        // Completing sign-in touches the subscription, mini player, expanded player and top
        // navigation states.
        val signInCompletedAction = SignInCompletedAction(
            navigator,
            userSubscriptionTypeState,
            miniPlayerVisibleState,
            isPlayerExpanded,
            topNavigationItemsState
        )
        val signInHomeNavigation = SignInHomeNavigation(navigator)
        val signInPhoneNumberNavigation = SignInPhoneNumberNavigation(navigator)
        val signInRegisterNavigation = SignInRegisterNavigation(navigator)
        val signInPasswordNavigation = SignInPasswordNavigation(navigator)
        val signInTermsNavigation = SignInTermsNavigation(specialPages, navigator)
        val signInPrivacyNavigation = SignInPrivacyNavigation(specialPages, navigator)
        val signInContentNavigation = SignInContentNavigation(navigator)
        // The query arguments proceed_to_subscription and back_to_content_details must match
        // SignInDestination.arguments.
        e6.a_2.V(
            navHost,
            "sign-in_destination",
            "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}",
            SignInDestination.arguments,
            SignInDestination.deepLinks,
            SignInGraph(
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

        // Uses the same lookup as signInPage, so both graphs receive the same page.
        val phoneNumberPage = (routeEntries.map { it.page } + navigationItems.map { it.page })
            .firstOrNull { it.template == Page.Template.SIGN_IN } ?: Page.EMPTY
        val phoneNumberBackNavigation = PhoneNumberBackNavigation(navigator)
        val phoneNumberCompletedAction =
            PhoneNumberCompletedAction(navigator, miniPlayerVisibleState, isPlayerExpanded, userSubscriptionTypeState)
        val phoneNumberSkipNavigation = PhoneNumberSkipNavigation(navigator)
        e6.a_2.W(
            navHost,
            "collect-phoneNumber-destination",
            "collectPhoneNumber",
            null,
            CollectPhoneNumberGraph(
                phoneNumberPage,
                phoneNumberBackNavigation,
                phoneNumberSkipNavigation,
                phoneNumberCompletedAction
            ),
            12
        )

        // Manage subscription and subscription plan are plain destinations on the host, with no
        // arguments or deep links.
        val manageSubscriptionBackNavigation = ManageSubscriptionBackNavigation(navigator)
        val manageSubscriptionPlaybackAction = ManageSubscriptionPlaybackAction(
            navigator,
            userSubscriptionTypeState,
            miniPlayerVisibleState,
            isPlayerExpanded
        )
        val manageSubscriptionPlansNavigation = ManageSubscriptionPlansNavigation(navigator)
        e6.a_2.x(
            navHost,
            "manage_subscription",
            null,
            null,
            u0.b_2.c(
                -1973984497,
                ManageSubscriptionContent(
                    manageSubscriptionBackNavigation,
                    manageSubscriptionPlaybackAction,
                    manageSubscriptionPlansNavigation
                ),
                true
            ),
            6
        )

        val subscriptionPlanBackNavigation = SubscriptionPlanBackNavigation(navigator)
        e6.a_2.x(
            navHost,
            "subscriptionPlanRoute",
            null,
            null,
            u0.b_2.c(554065791, SubscriptionPlanContent(subscriptionPlanBackNavigation), true),
            6
        )
    }
}
