/*
 * Drives the sign-in graph end to end under Robolectric, against a local BackendServer that
 * records requests, sent SMS codes and stored passwords. start (re)launches the activity, and
 * openSignIn adds the More → Sign in taps that reach the phone step. Each test then types a number
 * whose server user decides the branch: SMS code, password, or forgotten password followed by a
 * new one. Results are checked three ways: through on-screen text, through the server's records,
 * and through signedIn, which reads the injected auth repository.
 */
package login.navigation

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.injection.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.serialization.json.JsonPrimitive
import androidx.compose.ui.test.performTextClearance
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport

/** Sign-in from the program's start: the More tab's sign-in item opens the sign-in graph: phone number, the SMS code, then a new number's password. */
@RunWith(RobolectricTestRunner::class)
class SignInGraphTest {

    /**
     * Attaches to whichever activity ActivityScenario launches; there is no compose content until
     * start or a deep-link launch has run.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One server per test instance, started before any launch so its baseUrl can be handed to the
     * app.
     */
    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        // Clearing the property stops this test's server address from reaching later tests in the
        // same JVM.
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /**
     * Waits up to 15 s for a node with this exact text; on timeout waitUntil throws and the test
     * fails.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Starts the app (again) on its first screen, the home page. */
    private fun start() {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        // Closing any earlier scenario first lets one test restart the app, as the password-reset
        // test does between its two sign-ins.
        scenario?.close()
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        // The More tab appears once the splash has ended and the home page is drawn.
        waitForText("More")
    }

    /** Starts the app and opens the sign-in graph from More's sign-in item: the phone-number step, Iraq (+964) selected. */
    private fun openSignIn() {
        start()
        compose.onNodeWithText("More").performClick()
        waitForText("Sign in")
        compose.onNodeWithText("Sign in").performClick()
        // The dialling code appears only on the phone step, so seeing it confirms the graph has
        // opened.
        waitForText("+964")
    }

    @Test
    fun theHomePagesLogInButtonOpensThePhoneNumberStep() {
        start()
        waitForText("Log in")
        compose.onNodeWithText("Log in").performClick()
        waitForText("+964")
        // With the number field still empty, Continue must be disabled.
        compose.onNodeWithText("Continue").assertIsNotEnabled()
    }

    /** The phone-collection graph, where AppNavigator sends a signed-in free user without a number, opened by a link. */
    @Test
    fun thePhoneCollectionStepTakesANumberAndItsSmsCodeAndSignsItIn() {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        // The deep link's path names the phone-collection route, so the app opens that graph
        // directly instead of the home page.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ElevateActivity::class.java)
            .setData(Uri.parse("tvservice://tvservice.example/collectPhoneNumber"))
        val scenario = ActivityScenario.launch<ElevateActivity>(intent).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("+964")
        // The phone step has a single text field, so hasSetTextAction finds it without a label.
        compose.onNode(hasSetTextAction()).performTextInput("7700900007")
        // Waiting for the digits to show ensures the field's state has taken the input before
        // Continue is pressed.
        waitForText("7700900007")
        compose.onNodeWithText("Continue").performClick()
        waitForText("Confirm your phone number")
        // The server keys the code it sent by the full number, dialling code plus digits; !! fails
        // the test if no SMS was sent.
        compose.onNode(hasSetTextAction()).performTextInput(server.sentOtp("+9647700900007")!!)
        compose.onNodeWithText("Log in").performClick()
        // The number is verified and signs in; a free user with a number goes on to the plans, not to the number again.
        waitForText("Watch everything")
        assertTrue(signedIn())
        // After sign-in, neither the code step nor the phone step may remain on screen.
        assertEquals(0, compose.onAllNodes(hasText("Confirm your phone number")).fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodes(hasText("+964")).fetchSemanticsNodes().size)
    }

    @Test
    fun anInvalidNumberShowsThePhoneFieldsErrorAndKeepsContinueDisabled() {
        openSignIn()
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        // Five digits are enough to enable Continue but are refused when Continue is pressed.
        compose.onNode(hasSetTextAction()).performTextInput("12345")
        waitForText("12345")
        compose.onNodeWithText("Continue").assertIsEnabled().performClick()
        waitForText("This phone number is not valid.")
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        // The number is refused in the app: neither the SMS send nor the user-state lookup reached
        // the server.
        assertTrue(server.requests().none { it.startsWith("POST /ac/sms/send") || it.startsWith("POST /svod/users/state") })
    }

    /**
     * Blocks the test thread for the first value of the auth state flow and returns whether it is
     * logged in.
     */
    private fun signedIn() = runBlocking {
        ((ApplicationProvider.getApplicationContext<Context>() as ElevateApplication).generatedComponent() as AppComponent)
            .authRepositoryProvider.get().authStateFlow().first().isLoggedIn
    }

    @Test
    fun aNumberWithAPasswordGoesToThePasswordStepWhereAWrongOneIsRefusedAndTheRightOneSignsIn() {
        openSignIn()
        // This number's server user already has a password, so Continue leads to the password step
        // rather than to an SMS code.
        compose.onNode(hasSetTextAction()).performTextInput("7700900002")
        waitForText("7700900002")
        compose.onNodeWithText("Continue").performClick()
        waitForText("Enter your password")
        compose.onNode(hasSetTextAction()).performTextInput("wrong")
        compose.onNodeWithText("Continue").performClick()
        waitForText("The password is not valid.")
        // A refused password must leave the user signed out.
        assertFalse(signedIn())
        // Cleared first; otherwise the new input would be added to "wrong" in the same field.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Passw0rd!")
        compose.onNodeWithText("Continue").performClick()
        // Signed in, the graph ends on the home page.
        waitForText("River Town")
        assertTrue(signedIn())
        assertEquals(0, compose.onAllNodes(hasText("Enter your password")).fetchSemanticsNodes().size)
    }

    /** From More's sign-in, "Forgot password?" and the SMS code: the new password, typed twice. */
    private fun enterNewPassword() {
        // Stops with both password fields filled but not submitted, so the caller can change the
        // server before pressing Continue.
        openSignIn()
        compose.onNode(hasSetTextAction()).performTextInput("7700900002")
        waitForText("7700900002")
        compose.onNodeWithText("Continue").performClick()
        waitForText("Forgot password?")
        compose.onNodeWithText("Forgot password?").performClick()
        // The reset code step takes the SMS's code.
        waitForText("Reset your password")
        compose.onNode(hasSetTextAction()).performTextInput(server.sentOtp("+9647700900002")!!)
        compose.onNodeWithText("Log in").performClick()
        // The new password, twice, against the stand-in's rules.
        waitForText("Create a new password")
        // The fields take input once the form's loading (the password rules) has ended.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("N3wPassw0rd")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("N3wPassw0rd")
    }

    @Test
    fun aRefusedResetEndsItsLoadingAndShowsTheError() {
        // The server forgets the reset code's token (as when it expires) before the new password is sent.
        enterNewPassword()
        // Resetting the server here makes the submit fail. The check that follows is that the form
        // leaves its loading state and its first field is enabled again.
        server.reset()
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        waitForText("Something went wrong. Please try again.")
        compose.onAllNodes(hasSetTextAction())[0].assertIsEnabled()
    }

    @Test
    fun aForgottenPasswordIsResetThroughAnSmsCodeAndTheNewOneSignsIn() {
        enterNewPassword()
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        // The confirmation appears only after the server has accepted the new password.
        waitForText("Your password has been changed. Please sign in with your new password.")
        assertEquals("N3wPassw0rd", server.userByNumber("+9647700900002")!!.password)
        // Changing the password does not sign the user in; the old session is not kept either.
        assertFalse(signedIn())
        compose.onNodeWithText("Continue").performClick()
        waitForText("River Town")
        // Signed out: the app started again signs in with the new password.
        openSignIn()
        compose.onNode(hasSetTextAction()).performTextInput("7700900002")
        waitForText("7700900002")
        compose.onNodeWithText("Continue").performClick()
        waitForText("Enter your password")
        compose.onNode(hasSetTextAction()).performTextInput("N3wPassw0rd")
        compose.onNodeWithText("Continue").performClick()
        waitForText("River Town")
        assertTrue(signedIn())
    }

    /** The resend button's enabled state; null while a request shows its spinner in place of the label. */
    private fun resendEnabled() = compose.onAllNodes(hasText("Resend code")).fetchSemanticsNodes()
        .firstOrNull()?.let { !it.config.contains(SemanticsProperties.Disabled) }

    @Test
    fun theSmsCodeStepCountsDownBeforeANewCodeCanBeRequestedAndARequestSendsOneAndCountsDownAgain() {
        // Set on the server before the app starts; the short timer keeps the countdown within the
        // 10 s waits below.
        server.setMetadata("resendOTPTimer", JsonPrimitive(2))
        openSignIn()
        compose.onNode(hasSetTextAction()).performTextInput("7700900006")
        waitForText("7700900006")
        compose.onNodeWithText("Continue").performClick()
        waitForText("Confirm your phone number")
        // While the countdown runs the resend button is disabled and shows the time left.
        assertEquals(false, resendEnabled())
        // The time text sits in a child node that the button merges, so only the unmerged tree
        // exposes it; the substring matches a label such as "00 : 02".
        compose.onNode(hasText("00 : ", substring = true), useUnmergedTree = true).assertExists()
        compose.waitUntil(10_000) { resendEnabled() == true }
        // Counts exact SMS-send entries; the Continue press already sent the first one.
        val sends = { server.requests().count { it == "POST /ac/sms/send" } }
        assertEquals(1, sends())
        compose.onNodeWithText("Resend code").performClick()
        compose.waitUntil(10_000) { sends() == 2 }
        // A resend starts a new countdown, so the button turns disabled and then enabled again.
        compose.waitUntil(10_000) { resendEnabled() == false }
        compose.waitUntil(10_000) { resendEnabled() == true }
    }

    @Test
    fun theSignInItemOpensThePhoneNumberStepAndContinueTheSmsCodeStep() {
        openSignIn()
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("7700900004")
        waitForText("7700900004")
        compose.onNodeWithText("Continue").assertIsEnabled()
        // Continue sends the SMS (Iraq, the first country, so a new number) and opens the OTP step, which takes the SMS's code.
        // A new number has no password, so submitting it goes on to create-password.
        compose.onNodeWithText("Continue").performClick()
        waitForText("Confirm your phone number")
        // Log in stays disabled until a code has been typed.
        compose.onNodeWithText("Log in").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput(server.sentOtp("+9647700900004")!!)
        compose.onNodeWithText("Log in").assertIsEnabled()
        compose.onNodeWithText("Log in").performClick()
        // The new password (meeting the stand-in's rules) is set on the middleware and signs the number in.
        waitForText("Create a secure password for your account")
        // The rules read as the CMS words them; one that a password breaks keeps it off the middleware.
        waitForText("At least one capital letter")
        // This password has no capital letter, so the rule check refuses it before any request is
        // made.
        compose.onNode(hasSetTextAction()).performTextInput("passw0rd")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.waitForIdle()
        // The refusal happens in the app: no password request was sent, and no generic server
        // error is shown.
        assertTrue(server.requests().none { it.startsWith("POST /svod/users/password") })
        assertEquals(0, compose.onAllNodes(hasText("Something went wrong. Please try again.")).fetchSemanticsNodes().size)
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Passw0rdX")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        waitForText("Start watching now")
        // The server stored exactly the password that was accepted.
        assertEquals("Passw0rdX", server.userByNumber("+9647700900004")!!.password)
        val auth = ((ApplicationProvider.getApplicationContext<Context>() as ElevateApplication).generatedComponent() as AppComponent)
            .authRepositoryProvider.get()
        assertTrue(runBlocking { auth.authStateFlow().first() }.isLoggedIn)
        // The welcome panel's button ends the graph through its completion callback (SubscriptionNavigationHandler)
        // on the home page, signed in (no "Log in" prompt).
        compose.onNodeWithText("Start watching now").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("River Town")
        assertEquals(0, compose.onAllNodes(hasText("Start watching now")).fetchSemanticsNodes().size)
        // A signed-in home page offers no "Log in" prompt.
        assertEquals(0, compose.onAllNodes(hasText("Log in")).fetchSemanticsNodes().size)
        // More then shows its page, not the finished sign-in's screens (their stack was not saved).
        StartSupport.openFromMore(compose, "More")
        // These More items belong to a signed-in user and confirm that More's own page is open.
        waitForText("My subscriptions")
        compose.onNodeWithText("Profile").assertExists()
    }
}
