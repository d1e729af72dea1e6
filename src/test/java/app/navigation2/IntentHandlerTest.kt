/*
 * Builds a real push notification by having the messaging service handle a RECEIVE intent, then
 * takes the intent its tap would start. That intent is handed to IntentHandler inside a minimal
 * NavHost driven by an AppNavigator. The test then checks that the linked route sits directly
 * above the start destination on the back stack. notificationIntent must run before composition,
 * since IntentHandler is given the intent when it composes.
 */
package app.navigation2

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.content.ComponentName
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.common.AppScopeHolder
import app.navigation.AppNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.accedo.elevate.app.service.AlSharFirebaseMessagingService

/** The intent a push notification opens the activity with is handled by IntentHandler: the navigator goes to its link's route. */
@OptIn(ExperimentalMaterialNavigationApi::class)
@RunWith(RobolectricTestRunner::class)
class IntentHandlerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The tap intent of the notification the messaging service posts for a message with this link. */
    private fun notificationIntent(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // Granted first so the service may post the notification; single() then expects exactly
        // one to exist.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // handleIntent delivers the RECEIVE intent to the service as a remote message carrying a
        // title and the deep-link extra.
        Robolectric.buildService(AlSharFirebaseMessagingService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra(RemoteMessage.KEY_TITLE, "New movie")
                .putExtra("tv_1001_deep_link", link)
        )
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent that the notification's PendingIntent would start on a tap.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun theNotificationsLinkOpensItsRouteAboveTheStartDestination() {
        val intent = notificationIntent("tvservice://tvservice.example/movie/m1?autoPlay=false")
        lateinit var navigator: AppNavigator
        // A plain host activity for the composition (the test manifest is not merged here).
        val app = RuntimeEnvironment.getApplication()
        // Registers ComponentActivity with the package manager so ActivityScenario can resolve it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        val scenario = ActivityScenario.launch(ComponentActivity::class.java)
        scenario.onActivity { it.setContent {
            val bottomSheetNavigator = rememberBottomSheetNavigator()
            val navController = rememberNavController(bottomSheetNavigator)
            val scaffoldState = rememberScaffoldState()
            val resources = LocalContext.current.resources
            val scope = rememberCoroutineScope()
            // remember keeps a single navigator across recompositions; the lateinit variable is
            // read once composition has run.
            navigator = remember { AppNavigator(scaffoldState, bottomSheetNavigator, navController, AppScopeHolder.instance, resources, scope) }
            // The page graph's start and its movie route (MainScreen's NavHost is not in the build yet).
            NavHost(navController, startDestination = "home") {
                composable("home") { Text("home") }
                // The link "movie/m1?autoPlay=false" matches this pattern, so the screen shows
                // "movie m1".
                composable("movie/{assetId}?autoPlay={autoPlay}") { Text("movie " + it.arguments?.getString("assetId")) }
            }
            // Called after NavHost in the same composition, so the graph is set by the time the
            // handler navigates.
            IntentHandler(intent, navigator)
        } }
        compose.onNodeWithText("movie m1").assertExists()
        // mapNotNull drops entries without a route; only the last two are compared, so any entries
        // below home do not matter.
        val stack = navigator.navController.currentBackStack.value.mapNotNull { it.destination.route }
        assertEquals(listOf("home", "movie/{assetId}?autoPlay={autoPlay}"), stack.drop(stack.size - 2))
        scenario.close()
    }
}
