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
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.StartSupport

/** Sign-in from the program's start: the More tab's sign-in item opens the sign-in graph: phone number, then the SMS code. */
@RunWith(RobolectricTestRunner::class)
class SignInGraphTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer().also { it.start() }
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSignInItemOpensThePhoneNumberStepAndContinueTheSmsCodeStep() {
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("More")
        compose.onNodeWithText("More").performClick()
        waitForText("Sign in")
        compose.onNodeWithText("Sign in").performClick()
        waitForText("Continue")
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("7700900004")
        waitForText("7700900004")
        compose.onNodeWithText("Continue").assertIsEnabled()
        // Continue sends the SMS (Iraq, the first country, so a new number) and opens the OTP step, which takes the SMS's code.
        // Submitting it signs in and goes on to create-password, not yet in the graph (see SignInFlowTest for the sign-in).
        compose.onNodeWithText("Continue").performClick()
        waitForText("Confirm your phone number")
        compose.onNodeWithText("Log in").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput(server.sentOtp("+9647700900004")!!)
        compose.onNodeWithText("Log in").assertIsEnabled()
    }
}
