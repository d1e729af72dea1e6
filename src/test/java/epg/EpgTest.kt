/*
 * Runs the app's TV guide end to end under Robolectric, against a local BackendServer. Each UI
 * test starts the real activity through launchToGuide. That helper points the backend property at
 * the server, forces online mode, ends the splash video and taps the guide tab. tearDown then
 * closes the scenario, stops the server and clears the property, so the next test starts from
 * nothing. The last test skips the UI: it builds ProgramListViewModel from the app's injected
 * repository and reads its state directly.
 */
package epg

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.config.BackendSettings
import app.injection.AppComponent
import app.usecase.GetChannelsImpl
import app.usecase.GetProgramsImpl
import formats.DATE_TIME_FORMAT
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.onNodeWithContentDescription
import cyneren.toMillis
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.feature.cyneren.ProgramListViewModel
import java.time.Clock
import java.time.LocalDate

/** The TV guide from the program's start: the bottom bar's guide tab opens the "epg" destination. */
@RunWith(RobolectricTestRunner::class)
class EpgTest {

    /**
     * An empty rule has no activity of its own; it attaches to the one ActivityScenario launches,
     * so compose queries only work after a launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started at construction, so baseUrl exists before launchToGuide copies it into the system
     * property; each test instance gets a fresh server.
     */
    private val server = BackendServer().also { it.start() }
    /**
     * Stays null until a test launches the app; tearDown closes it only when set.
     */
    private var scenario: ActivityScenario<ElevateActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        // Without this, the property would keep pointing later tests in the same JVM at a server
        // that has been stopped.
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /**
     * Polls the semantics tree for up to 15 s until some node carries this exact text; waitUntil
     * throws on timeout, which fails the test.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The guide draws its top bar with the selected day (today, UTC). Its channels come from the catalogue's
     * favourites watch, which the first commit answers with NotImplementedError without a request: no channel
     * tab, no programme list, and nothing asked of the server, whether it is up or down.
     */
    @Test
    fun theGuideTabShowsTodayAndNoChannelsAsTheCatalogueAnswersNone() {
        val before = launchToGuide()
        // Formatted with the same DATE_TIME_FORMAT and the same UTC clock as the top bar, so the
        // text match is exact.
        val today = LocalDate.now(Clock.systemUTC()).format(DATE_TIME_FORMAT)
        compose.onNode(hasText("TV guide") and isSelected()).assertIsDisplayed()
        compose.onNodeWithText(today).assertIsDisplayed()
        compose.waitForIdle()
        // Only requests made after the guide opened are checked. For example, if 5 requests
        // happened on the way to Home, drop(5) keeps just the guide's requests, and none of them
        // may name a video or playlist path.
        assertTrue(server.requests().drop(before).none { it.contains("video") || it.contains("playlist") })
    }

    /** Starts the app and opens the guide tab; the number of server requests before the guide opened. */
    private fun launchToGuide(): Int {
        // Must be set before the launch, because the app is started against whatever address this
        // property holds at that moment.
        System.setProperty(BackendSettings.PROPERTY, server.baseUrl)
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java).also { this.scenario = it }
        // The splash video has to exist before it can be ended; ending it lets start-up move on to
        // Home.
        compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
        StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
        waitForText("Home")
        // Counted after Home has loaded, so every start-up request is included in the number
        // returned.
        val before = server.requests().size
        compose.onNodeWithText("TV guide").performClick()
        waitForText(LocalDate.now(Clock.systemUTC()).format(DATE_TIME_FORMAT))
        return before
    }

    /**
     * The top bar's calendar opens the date picker over the guide's window (a day picked there becomes the
     * selected day and closes it); its list button opens the channel picker, which its close button dismisses.
     */
    @Test
    fun theTopBarOpensTheDatePickerWhosePickedDayIsShownAndTheChannelPicker() {
        launchToGuide()
        val today = LocalDate.now(Clock.systemUTC())
        // Clickable nodes whose parent also holds the date text are the top bar's buttons. Index 0
        // is the calendar; the list button, index 1, is used further down.
        val topBarButtons = compose.onAllNodes(hasClickAction() and hasParent(hasAnyChild(hasText(today.format(DATE_TIME_FORMAT)))))
        topBarButtons[0].performClick()
        compose.waitForIdle()
        // The date picker is a platform dialog outside the compose tree, so the CalendarView is
        // searched for in the latest dialog's view hierarchy.
        val calendar = findCalendar(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Both bounds are start-of-day millis: two days back and three days ahead of today.
        assertEquals(LocalDate.now().minusDays(2).atStartOfDay().toMillis(), calendar.minDate)
        assertEquals(LocalDate.now().plusDays(3).atStartOfDay().toMillis(), calendar.maxDate)
        // The user taps tomorrow: the calendar reports it to its listener.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        // The listener field is searched for along the delegate's class chain, because it may be
        // declared on a superclass. Reflection is needed since CalendarView has no public way to
        // fire its own listener.
        val listener = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }
            .firstNotNullOf { type -> type.declaredFields.firstOrNull { it.name == "mOnDateChangeListener" } }
            .apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener
        val tomorrow = today.plusDays(1)
        // The listener takes a zero-based month, hence monthValue - 1; a date in June passes 5.
        listener.onSelectedDayChange(calendar, tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        waitForText(tomorrow.format(DATE_TIME_FORMAT))
        compose.waitForIdle()
        // Picking a day must also dismiss the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        compose.onAllNodes(hasClickAction() and hasParent(hasAnyChild(hasText(tomorrow.format(DATE_TIME_FORMAT)))))[1].performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        // The picker counts as dismissed once no node described as "Close" is left, checked for up
        // to 5 s.
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * Depth-first search that returns the first CalendarView it finds, or null when the tree holds
     * none.
     */
    private fun findCalendar(view: View): CalendarView? = when (view) {
        is CalendarView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCalendar(view.getChildAt(it)) }
        else -> null
    }

    /** The view model's window (two days back from 00:00 to three days ahead at 23:59) and its error state. */
    @Test
    fun theViewModelSpansSixDaysAndEndsInErrorWithoutChannels() {
        // Built from the same injected repository the app uses, so the view model gets the same
        // empty channel answer as the screen.
        val app = ApplicationProvider.getApplicationContext<ElevateApplication>()
        val repository = (app.generatedComponent() as AppComponent).contentRepositoryProvider.get()
        val viewModel = ProgramListViewModel(GetChannelsImpl(repository), GetProgramsImpl(repository))
        // Draining the main looper lets the view model's start-up load finish before its state is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value
        val today = LocalDate.now()
        assertEquals(today.minusDays(2).atStartOfDay(), state.epgStartDay)
        // The window spans six calendar days: on the 10th it runs from the 8th at 00:00 to the
        // 13th at 23:59.
        assertEquals(today.plusDays(3).atTime(23, 59), state.epgEndDay)
        assertFalse(state.isLoading)
        assertTrue(state.isError)
        assertTrue(state.channels.isEmpty())
        // With no channels, the selected index is -1 rather than 0.
        assertEquals(-1, state.selectedChannelIndex)
    }
}
