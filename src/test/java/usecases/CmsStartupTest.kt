/*
 * Checks the CMS start-up path under Robolectric. Each test starts a BackendServer, points the app
 * at it through a system property, takes the control repository and user preferences from the
 * application's own component, and wraps that repository in the status, configuration and
 * cached-configuration use cases. The tests then check the loaded configuration field by field,
 * its mapping into top and sub navigation items, how status and minimum-version changes on the
 * server come out, and what is returned once the server is down. tearDown stops the server and
 * clears the property.
 */
package usecases

import androidx.test.core.app.ApplicationProvider
import app.common.TopNavigationMenuMapper
import app.injection.AppComponent
import app.datastore.UserAppPreferencesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.RouteMapToSubNavigationItemMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.TopNavigationMenu
import tv.accedo.elevate.domain.model.device.AppInfo
import version.Version

/** Start-up configuration and application status from the CMS stand-in, through the three use cases. */
@RunWith(RobolectricTestRunner::class)
class CmsStartupTest {

    /**
     * Not started here: setUp starts it and uses the URL that start() returns.
     */
    private val server = BackendServer()
    /**
     * Assigned in setUp before every test, so the lateinit fields are always set when a test body
     * runs.
     */
    private lateinit var preferences: UserAppPreferencesDataSource
    private lateinit var getApplicationStatus: GetApplicationStatusUseCase
    private lateinit var getApplicationConfiguration: GetApplicationConfigurationUseCase
    private lateinit var getCachedConfiguration: GetCachedConfigurationUseCase

    @Before
    fun setUp() {
        // Set before anything is taken from the component, so the repository below is fetched only
        // once the backend URL is in place.
        System.setProperty("elevate.backend.url", server.start())
        // The application's own, from its component.
        val component = ApplicationProvider.getApplicationContext<ElevateApplication>().generatedComponent() as AppComponent
        preferences = component.userAppPreferencesDataSourceProvider.get()
        val repository = component.controlRepositoryProvider.get()
        getApplicationStatus = GetApplicationStatusUseCase(repository)
        // Only the configuration use case takes a dispatcher; the other two wrap the same
        // repository instance.
        getApplicationConfiguration = GetApplicationConfigurationUseCase(repository, Dispatchers.IO)
        getCachedConfiguration = GetCachedConfigurationUseCase(repository)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("elevate.backend.url")
    }

    @Test
    fun statusAndConfigurationLoadWithMenusRoutesLocalesAndStrings() = runBlocking {
        assertEquals(ApplicationStatus.ACTIVE, getApplicationStatus())
        val config = getApplicationConfiguration()

        assertEquals("Streaming", config.appName)
        assertEquals(listOf("en", "ar"), config.availableLocales.map { it.code })
        // Read after the configuration load, so it shows the locale code the preferences hold once
        // loading is done.
        assertEquals("en", preferences.getLocaleCode())
        assertEquals("Movies", config.localization.strings["movies"])
        // Order matters: the list is compared as a whole, so a reordered menu fails the test.
        assertEquals(listOf("Home", "TV guide", "Search", "My content", "More", "Downloads"), config.topNavigationRoutes.map { it.title })
        assertTrue(config.topNavigationRoutes.single { it.title == "My content" }.requireAuthentication)
        val home = config.topNavigationRoutes.first().page
        assertEquals(Page.Template.MODULAR, home.template)
        assertEquals(listOf("Featured", "Movies", "TV Shows", "Our picks"), home.containerList.map { it.title })
        assertTrue(home.containerList.first().template is Container.Template.Hero)
        assertEquals("brightcove://movies", home.containerList[1].query)
        // The anonymous landing item carries the members' landing page.
        assertEquals("page-home-member", home.entitledPage?.id)
        assertEquals("Continue watching", home.entitledPage?.containerList?.get(1)?.title)
        val more = config.topNavigationRoutes.single { it.title == "More" }.page
        assertEquals(listOf("Profile", "Language", "Terms and conditions", "Subscription", "Sign in"), more.navigationMenus.map { it.title })
        // Sub routes keep their placeholder syntax in braces, for example
        // "movie/{assetId}?autoPlay={autoPlay}", exactly as the mapper's output checked in the
        // next test.
        assertEquals(listOf("movie/{assetId}?autoPlay={autoPlay}", "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}", "sign-in", "view-all/{categoryTitle}/{categoryQuery}/{viewAllType}/{containerTemplate}/{liveContent}", "program/{channelId}?program={programId}&startTime={start}&endTime={end}", "category/{categoryId}?type={categoryType}&title={categoryTitle}"), config.subNavigationRoutes.map { it.route })
        assertEquals(Page.Template.MOVIE_DETAIL, config.subNavigationRoutes.first().page.template)
        assertTrue("primary" in config.colorPalette)
        assertEquals("page-terms", config.specialPagesEntries.termsAndConditionsPage)
        assertEquals(listOf("IQ", "GB", "AE"), config.countryDataList.map { it.alphaCode })
        assertTrue(config.enableSafeMode)
        assertEquals("1.0.0", config.minRequiredVersionAndroid)
        // The server logs each call as "METHOD path"; containsAll ignores order and extra
        // requests.
        assertTrue(server.requests().containsAll(listOf("GET /cms/session", "GET /cms/metadata", "GET /cms/asset")))
    }

    @Test
    fun menusAndRouteMappingsBecomeNavigationItemsInTheirOrder() = runBlocking {
        val config = getApplicationConfiguration()

        // Each menu is mapped separately, so the items keep the menu order.
        val top = config.topNavigationRoutes.map { TopNavigationMenuMapper.toTopLevelNavigationItem(it) }
        assertEquals(listOf("Home", "TV guide", "Search", "My content", "More", "Downloads"), top.map { it.title })
        // The More page is a settings section, so it maps to "settings".
        assertEquals(listOf("page/page-home", "epg", "search", "my-content", "settings", "downloads"), top.map { it.route })
        // Only My content and Downloads need sign-in: the fourth and sixth items.
        assertEquals(listOf(false, false, false, true, false, true), top.map { it.requireAuthentication })
        assertEquals("page-home", top.first().page.id)
        val sub = config.subNavigationRoutes.map { RouteMapToSubNavigationItemMapper.toSubLevelNavigationItem(it) }
        assertEquals(listOf("movie/{assetId}?autoPlay={autoPlay}", "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}", "sign-in", "view-all/{categoryTitle}/{categoryQuery}/{viewAllType}/{containerTemplate}/{liveContent}", "program/{channelId}?program={programId}&startTime={start}&endTime={end}", "category/{categoryId}?type={categoryType}&title={categoryTitle}"), sub.map { it.route })
        assertEquals(Page.Template.SHOW_DETAIL, sub[1].page.template)

        // Fixed pages route by template; terms and help carry the page id; templates without a screen get "".
        fun routeOf(template: Page.Template) =
            TopNavigationMenuMapper.toTopLevelNavigationItem(TopNavigationMenu(page = Page(id = "p1", template = template))).route
        assertEquals("terms_and_conditions/p1", routeOf(Page.Template.TERMS_AND_COND))
        assertEquals("help/p1", routeOf(Page.Template.HELP))
        assertEquals("sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}", routeOf(Page.Template.SIGN_IN))
        assertEquals(listOf("epg", "language", "settings", "subscription", "downloads", "profile"),
            listOf(Page.Template.EPG, Page.Template.LANGUAGE_SELECTOR, Page.Template.MORE_SETTINGS, Page.Template.SUBSCRIPTION,
                Page.Template.DOWNLOADS, Page.Template.PROFILE).map(::routeOf))
        // MOVIE_DETAIL has no top-level screen, so the mapper returns an empty route.
        assertEquals("", routeOf(Page.Template.MOVIE_DETAIL))
    }

    @Test
    fun maintenanceAndForceUpdateComeOutAsTheAppUnderstandsThem() = runBlocking {
        // The status change takes effect on the next request, so the use case sees MAINTENANCE at
        // once.
        server.setApplicationStatus("MAINTENANCE", "Back soon")
        assertEquals(ApplicationStatus.MAINTENANCE, getApplicationStatus())

        // The app's force-update rule: ACTIVE and a minimum version above its own.
        val app = AppInfo(version = "1.4.2", applicationId = "tv.app1001.android")
        // An update is required only when the status is ACTIVE and the minimum is above the app
        // version; any parse failure counts as no update. With a minimum of "1.0.0" against
        // "1.4.2" the result is false; with "1.10" it is true, so versions compare part by part,
        // with 10 above 4, not as text.
        fun updateRequired(status: ApplicationStatus, minimum: String) =
            runCatching { status == ApplicationStatus.ACTIVE && Version.parse(minimum) > Version.parse(app.version) }
                .getOrDefault(false)
        server.setApplicationStatus("ACTIVE")
        assertFalse(updateRequired(getApplicationStatus(), getApplicationConfiguration().minRequiredVersionAndroid))
        server.setMinRequiredVersion("1.10")
        assertTrue(updateRequired(getApplicationStatus(), getApplicationConfiguration().minRequiredVersionAndroid))
    }

    @Test
    fun serverDownGivesErrorStatusAndTheStoredConfiguration() = runBlocking {
        // This successful load has to come before the server goes down, since its result is the
        // value expected afterwards.
        val loaded = getApplicationConfiguration()
        server.down()

        // With no server, the status comes back as ERROR instead of throwing.
        assertEquals(ApplicationStatus.ERROR, getApplicationStatus())
        // The configuration call falls back to the copy stored by the earlier load and returns a
        // value equal to it, as the cached use case does.
        assertEquals(loaded, getApplicationConfiguration())
        assertEquals(loaded, getCachedConfiguration())
    }
}
