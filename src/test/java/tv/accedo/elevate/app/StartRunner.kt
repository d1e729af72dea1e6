/*
 * Launches the real ElevateActivity against a BackendServer under Robolectric with native
 * graphics. It ends the splash video by hand, waits for the first screen that shows text, and
 * prints the application status and that screen's texts and descriptions. It then saves a PNG of
 * the window. StartSupport handles the network and the splash, while roots() and lines() read the
 * Compose semantics tree. The finally block closes the activity, stops the server and clears the
 * backend property even when a wait times out.
 */
package tv.accedo.elevate.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.config.BackendSettings
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * The start command (not part of the test suite: its name does not end in Test): starts the stand-in backend,
 * launches ElevateActivity, runs it past the splash to its first screen, prints what the screen shows and saves a
 * picture of it to target/start-screen.png. Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    /**
     * The rule is empty: it sets no content itself and attaches to whatever the launched activity
     * composes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = BackendServer()
        // The backend address must be in place before the activity launches.
        System.setProperty(BackendSettings.PROPERTY, server.start())
        StartSupport.online(true)
        val scenario = ActivityScenario.launch(ElevateActivity::class.java)
        try {
            // Polls for up to 10 seconds until the activity's view tree contains the splash
            // VideoView.
            compose.waitUntil(10_000) { StartSupport.splashVideo(scenario) != null }
            println("ElevateActivity started: splash (intro video) shown")
            // Without this the splash never ends. The view is looked up again here; the wait above
            // has already proved it is present.
            StartSupport.endSplashVideo(StartSupport.splashVideo(scenario)!!)
            // The first screen after the splash is the first one with text: the main destination or the init-error screen.
            compose.waitUntil(15_000) { roots().any { node -> node.lines().isNotEmpty() } }
            compose.waitForIdle()

            var status = ""
            // onActivity runs the lambda with the activity, which writes the status name into the
            // local var that is printed next.
            scenario.onActivity { status = it.viewModel.appState.value.applicationStatus.name }
            println("Application status: $status")
            println("The screen shows:")
            roots().forEach { root -> root.lines().forEach { println("  $it") } }

            val picture = File("target/start-screen.png")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes
                // draw() produce real pixels. PNG is lossless, so the quality of 100 has no
                // effect.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // Creates target/ when it does not exist yet, so the file can be written.
                picture.parentFile?.mkdirs()
                picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Picture: ${picture.absolutePath} (${picture.length()} bytes)")
        } finally {
            scenario.close()
            server.stop()
            System.clearProperty(BackendSettings.PROPERTY)
        }
    }

    /**
     * Every root node the compose rule can see is returned, so each window's tree is printed, not
     * just the first one.
     */
    private fun roots(): List<SemanticsNode> = compose.onAllNodes(isRoot()).fetchSemanticsNodes()

    /** The texts and content descriptions under this node, depth first, with the role and selection of the node. */
    private fun SemanticsNode.lines(): List<String> {
        // A node's lines carry a role prefix such as "[Button] " and a " (selected)" suffix. A
        // node with both a text and a description yields two lines.
        val own = buildList {
            val role = config.getOrNull(SemanticsProperties.Role)?.let { "[$it] " } ?: ""
            val selected = if (config.getOrNull(SemanticsProperties.Selected) == true) " (selected)" else ""
            config.getOrNull(SemanticsProperties.Text)?.forEach { add("${role}text: $it$selected") }
            config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { add("${role}description: $it$selected") }
        }
        // The node's own lines come before its children's, which gives a depth-first, pre-order
        // listing.
        return own + children.flatMap { it.lines() }
    }
}
