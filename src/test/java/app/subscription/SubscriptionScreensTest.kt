/*
 * Exercises the subscription screens, partner and ISP offers, premium-content gating and the
 * family-mode dialog on Robolectric, through the real activity and its Compose UI, against a local
 * backend server whose user records the tests read and change. launchSignedIn publishes the server
 * address, signs in, launches the activity (optionally with a deep link), ends the splash video
 * and waits for a first text; the helpers then navigate by visible text. Every wait polls either
 * the semantics tree or the server, because network work runs off the test thread. Started
 * activities are read from Robolectric shadows, and analytics from the analytics instance's logged
 * events.
 */
package app.subscription

import androidx.compose.ui.test.onNodeWithContentDescription
import com.google.firebase.analytics.FirebaseAnalytics
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import org.junit.After
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateAction
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.MediaSelectedHandler
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.MovieMedia
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.accedo.elevate.feature.player.brightcove.PlayerActivity
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.isp.ContentProviderType

/** The subscription screens and the app-wide family-mode dialog from the program's start, signed in against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {

    /**
     * An empty rule launches nothing itself; each test's ActivityScenario supplies the Compose
     * content it searches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started while the instance is built, so baseUrl is ready before launchSignedIn publishes it.
     */
    private val server = BackendServer().also { it.start() }
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    /**
     * Kept so tearDown can close whichever activity the test launched; it stays null if a test
     * fails before launching.
     */
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        // The activity closes before the server stops, and the address property is cleared so the
        // next test publishes its own server.
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Signs in by SMS code through the app's account repository, then starts the app to its first page. */
    private fun launchSignedIn(number: String, link: String? = null, firstText: String = "Home"): ActivityScenario<ElevateActivity> {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        StartSupport.signIn(server, number)
        // With link null the intent carries no data and the app opens on its usual first page; a
        // link string becomes the intent's data URI.
        val intent = Intent(app, ElevateActivity::class.java).setData(link?.let(Uri::parse))
        val scenario = ActivityScenario.launch<ElevateActivity>(intent).also { this.scenario = it }
        // The splash video has to exist before it can be ended, and ending it lets the app move on
        // to its first page.
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        // firstText ("Home" by default) is the text that proves the expected page is shown, for
        // example "Watch everything" for a deep link to the plans.
        waitForText(firstText)
        return scenario
    }

    /**
     * onAllNodes with fetchSemanticsNodes counts matches without asserting, so zero matches or
     * several matches simply keep the wait going, for up to 15 s.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** More › Subscription: the plans screen. */
    private fun openPlans() {
        // Opens the More tab, then clicks its Subscription entry once that entry has appeared.
        StartSupport.openFromMore(compose, "More")
        waitForText("Subscription")
        compose.onNodeWithText("Subscription").performClick()
        // "Watch everything" marks the plans screen as shown.
        waitForText("Watch everything")
    }

    /** The plans screen's text button under Subscribe opens the voucher sheet; a code is typed into its field. */
    private fun openVoucherSheet() {
        // hasClickAction selects the button rather than any plain text with the same words, and
        // the scrollable container is scrolled to it first because it may be off screen.
        val button = hasText("Terms and conditions") and hasClickAction()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(button)
        compose.onNode(button).performClick()
        waitForText("Redeem and subscribe")
    }

    /** Redeems [code] once the button shows its label again (while a request is in flight it shows a spinner). */
    private fun redeem(code: String) {
        waitForText("Redeem and subscribe")
        // The sheet has a single text field; replacing its text rather than typing drops any
        // earlier code.
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        // assertIsEnabled fails the test if the field's contents leave the button disabled.
        compose.onNodeWithText("Redeem and subscribe").performScrollTo().assertIsEnabled().performClick()
    }

    @Test
    fun theMoreTabsSubscriptionEntryListsTheCmsPlansAndAPurchaseIsRefusedWhileTheStoreIsUnpaid() {
        launchSignedIn("+447700900002")
        openPlans()
        // Both plans, the voucher option and their billing periods must be on screen.
        listOf("Monthly", "Yearly", "Redeem a voucher", "month", "year").forEach { compose.onNodeWithText(it).assertExists() }

        // The store has no product for sale to this device: the purchase is refused and nothing is activated.
        val subscribe = hasText("Subscribe") and hasClickAction()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(subscribe)
        compose.onNode(subscribe).performClick()
        waitForText("Payment failed")
        // The failed purchase leaves the server record without subscriptions.
        assertTrue(server.userByNumber("+447700900002")!!.subscriptions.isEmpty())
        // The result screen's back button cancels the retry, and says so to the analytics trackers.
        compose.onNodeWithContentDescription("back").performClick()
        // Each logged event is a pair, and only its first item, the event name, is compared.
        assertTrue("svod_cancel_retry_payment" in FirebaseAnalytics.getInstance(app).loggedEvents.map { it.first })
    }

    @Test
    fun subscribeOnTheVoucherOptionOpensTheVoucherSheet() {
        launchSignedIn("+447700900002")
        openPlans()
        // Once the voucher option is selected, Subscribe opens the voucher sheet instead of
        // starting a store purchase.
        compose.onNodeWithText("Redeem a voucher").performClick()
        val subscribe = hasText("Subscribe") and hasClickAction()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(subscribe)
        compose.onNode(subscribe).performClick()
        waitForText("Redeem and subscribe")
    }

    @Test
    fun aWrongVoucherShowsItsErrorAndAGoodOneIsActivatedByTheMiddleware() {
        launchSignedIn("+447700900002")
        openPlans()
        openVoucherSheet()
        // With the field empty, the redeem button starts disabled.
        compose.onNodeWithText("Redeem and subscribe").assertIsNotEnabled()

        // The server rejects the first code with a wrong-code count and answers the second with an
        // error the app shows as unknown; neither adds a subscription.
        redeem("9999000099990000")
        waitForText("Incorrect code: 2 attempts left before redeeming is locked.")
        redeem("5555666677778888")
        waitForText("An unknown error occurred. Please try again.")
        assertTrue(server.userByNumber("+447700900002")!!.subscriptions.isEmpty())

        redeem("1111222233334444")
        // The accepted code is stored on the server as a single voucher_month subscription.
        waitForText("Congratulations, welcome to Premium!")
        assertEquals("voucher_month", server.userByNumber("+447700900002")!!.subscriptions.single()["code"]!!.jsonPrimitive.content)
        compose.onNodeWithText("Start watching now").performClick()
        // "Start watching now" leaves the plans screen, which is checked by waiting until its text
        // is gone.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Watch everything")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theLastAllowedWrongVoucherLocksRedeemingWithTheServersCountdown() {
        launchSignedIn("+447700900002")
        openPlans()
        openVoucherSheet()
        // Three wrong codes use up the attempts, and the third answer locks redeeming.
        repeat(3) { redeem("9999000099990000") }
        waitForText("You reached the maximum number of attempts.")
        // The wait is the server's (two minutes), counted down on the disabled button.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Try again in 00 : 0", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The countdown text sits on a clickable button that stays disabled.
        compose.onNode(hasText("Try again in 00 : 0", substring = true) and hasClickAction()).assertIsNotEnabled()
    }

    /**
     * The only check is that the plans text appears as the first page after launching with the
     * link.
     */
    @Test
    fun theSubscribeDeepLinkOpensThePlansForAFreeUser() {
        // The activity's intent carries the link; the page graph's deep link (app scheme) matches it.
        launchSignedIn("+447700900002", "tvservice://tvservice.example/subscription_deeplink", firstText = "Watch everything")
    }

    @Test
    fun acceptingThePartnerOfferActivatesItAtTheMiddlewareAndOpensThePartnersLink() {
        val scenario = launchSignedIn("+447700900003")
        // A title served by the partner, as its details screen's play button reports it.
        val offer = ContentProviderMetadata(ContentProviderType.OSN, "https://partner.example/watch/m3")
        // onActivity runs on the main thread, where the event enters the activity's view model as
        // a click on a partner-served title.
        scenario.onActivity { it.viewModel.processEvent(ElevateAction.HandleContentProviderClickAction(offer)) }
        waitForText("Get access")
        compose.onNodeWithText("Get access").performClick()

        // Waits for the server to record the partner activation, then for the offer dialog to
        // close.
        compose.waitUntil(15_000) { "user-isp/osn" in server.partnerActivations() }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Get access")).fetchSemanticsNodes().isEmpty() }
        // nextStartedActivity pops the oldest intent started from the application; here it must be
        // a VIEW intent for the partner's link.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://partner.example/watch/m3", opened.dataString)
    }

    @Test
    fun thePlansOpenedByAnEligibleIspSubscriberClaimTheIspsOfferAtTheMiddleware() {
        launchSignedIn("+447700900003")
        // For this user the start shows a claim offer, so eligibility is known before the plans
        // are opened.
        waitForText("Claim now")
        StartSupport.openFromMore(compose, "More")
        waitForText("Subscription")
        compose.onNodeWithText("Subscription").performClick()
        // Opening the plans claims the offer at the server, which shows up as the offer's code
        // among the user's subscriptions.
        compose.waitUntil(15_000) { server.userByNumber("+447700900003")!!.subscriptions.any { it["code"]!!.jsonPrimitive.content == "supercell_premium" } }
        // The claim's success leaves the plans screen.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Watch everything")).fetchSemanticsNodes().isEmpty() }
        // After the claim the More page is back, with its Subscription entry.
        compose.onNodeWithText("Subscription").assertExists()
    }

    @Test
    fun goToSuperCellOpensTheConfiguredSignUpLinkForAnIspSubscriberWithoutAnOffer() {
        launchSignedIn("+447700900005")
        // This user gets a sign-up button instead of an offer.
        waitForText("Go to SuperCell")
        compose.onNodeWithText("Go to SuperCell").performClick()
        // Intents are popped until the first VIEW one, skipping any other start; first throws if
        // the sequence reaches null without finding one.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The link comes from configuration served by the test server, hence its base URL.
        assertEquals("${server.baseUrl}/isp/supercell/offers", opened.dataString)
        // The prompt closes once the link has been opened.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Go to SuperCell")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun moreListsMySubscriptionsWhichShowsTheActivePlanWhoseDetailsShowItsEndDateFromTheMiddleware() {
        // This user already has a monthly plan on the server.
        launchSignedIn("+447700900001")
        StartSupport.openFromMore(compose, "More")
        waitForText("My subscriptions")
        compose.onNodeWithText("My subscriptions").performClick()
        waitForText("Premium subscription (Monthly)")
        compose.onNodeWithText("Premium subscription (Monthly)").performClick()
        // The date shown is the end date the server holds, under the Next billing date label.
        waitForText("2099-01-01")
        compose.onNodeWithText("Next billing date").assertExists()
    }

    @Test
    fun anIspSubscriptionsDetailsShowTheIspForm() {
        // The manage_subscription deep link opens My subscriptions directly.
        launchSignedIn("+447700900003", "tvservice://tvservice.example/manage_subscription", firstText = "My subscriptions")
        waitForText("Premium subscription (Monthly)")
        compose.onNodeWithText("Premium subscription (Monthly)").performClick()
        // A plan that came through the ISP shows the ISP form together with its own date.
        waitForText("Subscribed through ISP")
        compose.onNodeWithText("2025-01-01").assertExists()
    }

    @Test
    fun restoreAsksTheStoreWhichHasNothingPaidAndSaysSo() {
        launchSignedIn("+447700900002", "tvservice://tvservice.example/manage_subscription", firstText = "My subscriptions")
        // A free user's My subscriptions page offers plan choice, voucher redemption and restore.
        waitForText("Choose a subscription plan")
        compose.onNodeWithText("Redeem voucher").assertExists()
        val restore = hasText("Restore subscription") and hasClickAction()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(restore)
        compose.onNode(restore).performClick()
        // The store reports nothing paid, so restoring shows this message and leaves the server
        // record unchanged.
        waitForText("No paid subscription was found to restore.")
        assertTrue(server.userByNumber("+447700900002")!!.subscriptions.isEmpty())
    }

    /** A title of [packageCode]'s package selected in the app (MainScreen's openPlayer); its subscription check follows. */
    private fun selectPremium(scenario: ActivityScenario<ElevateActivity>, packageCode: Int) = scenario.onActivity {
        // Only the package code varies; with every partner flag false the result is a plain
        // premium title.
        val premium = PremiumContentType.valurFor(packageCode, isOsn = false, isStarz = false, isShahid = false)
        // The handler forwards the selection as events to the activity's view model, the way
        // opening the player from the main screen does.
        MediaSelectedHandler(it.viewModel::processEvent)(MovieMedia(Movie("movie-1", title = "Night Train", premiumContentType = premium)))
    }

    @Test
    fun aPremiumTitleSendsAFreeUserToThePlans() {
        val scenario = launchSignedIn("+447700900002")
        selectPremium(scenario, 1)
        waitForText("Watch everything")
        // The request log holds entries as "METHOD path", so this shows the check read the plan
        // from the server again.
        assertTrue("GET /svod/subscription" in server.requests())
    }

    @Test
    fun aPremiumTitleOutsideTheUsersPackageIsRestrictedAndOneInsideItOpensThePlayer() {
        val scenario = launchSignedIn("+447700900003")
        // The lambda runs on the main thread and returns nothing, so a captured var carries the
        // answer out; the wait ends once the start has loaded this user's package as Sport.
        compose.waitUntil(10_000) { var sport = false; scenario.onActivity { sport = it.viewModel.packageType.value == PackageType.Sport }; sport }
        selectPremium(scenario, 1)
        // The title with package code 1 is refused for this user.
        waitForText("Access restricted")
        selectPremium(scenario, 2)
        // (The start's notification-permission request is started too.)
        compose.waitUntil(10_000) {
            var player = false
            // Each poll pops one started intent, so earlier starts are skipped until the player's
            // intent is found.
            scenario.onActivity { player = shadowOf(it).nextStartedActivity?.component?.className == PlayerActivity::class.java.name }
            player
        }
    }

    @Test
    fun backInTheAppAFreeUsersPlanIsReadAgain() {
        val scenario = launchSignedIn("+447700900002")
        // The start's own reads of the plan are over before the user subscribes elsewhere (in a partner's app).
        compose.waitUntil(10_000) { "GET /svod/subscription" in server.requests() }
        // One second lets any remaining start-up reads finish, so only the read on resume can see
        // the change below.
        Thread.sleep(1_000)
        // The free user's server record takes the Sport user's subscriptions, as if they had been
        // bought outside the app.
        server.userByNumber("+447700900002")!!.subscriptions = server.userByNumber("+447700900003")!!.subscriptions
        // Moving down to STARTED pauses the activity, and moving back to RESUMED is the return
        // that triggers the new plan read.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // The new read turns the package type into Sport.
        compose.waitUntil(10_000) { var sport = false; scenario.onActivity { sport = it.viewModel.packageType.value == PackageType.Sport }; sport }
    }

    @Test
    fun theFamilyModeDialogShownByItsStateTurnsSafeModeOnOnTheServer() {
        val scenario = launchSignedIn("+447700900002")
        // The dialog is opened by the state this action sets.
        scenario.onActivity { it.viewModel.processEvent(ElevateAction.FamilyModeClickAction) }
        waitForText("Family mode")
        compose.onNodeWithText("Turn on").performClick()
        // Turning it on writes safeMode "ON" to the server's user record, and the dialog then
        // closes.
        compose.waitUntil(15_000) { server.userByNumber("+447700900002")!!.safeMode == "ON" }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Family mode")).fetchSemanticsNodes().isEmpty() }
        assertEquals("ON", server.userByNumber("+447700900002")!!.safeMode)
    }
}
