package tv.accedo.elevate.app.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.injection.DeviceInfoModule
import dagger.internal.DoubleCheck
import javax.inject.Provider
import androidx.core.app.NotificationCompat
import app.config.BackendSettings
import app.injection.AppComponent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateActivity
import tv.accedo.elevate.app.ElevateApplication

/** The push messaging service: a received message becomes a notification that opens the app at its link; a new token is registered. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /** Delivers a messaging event to the service as the SDK does (handled on the service's own thread). */
    private fun deliver(intent: Intent) {
        Robolectric.buildService(AlSharFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun message(vararg extras: Pair<String, String>) =
        Intent("com.google.android.c2dm.intent.RECEIVE").apply { extras.forEach { (k, v) -> putExtra(k, v) } }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val link = "tvservice://tvservice.example/movie/m1?autoPlay=false"

    @Test
    fun aMessageIsPostedOnTheChannelAndItsTapOpensTheActivityAtTheLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(message(RemoteMessage.KEY_TITLE to "New episode", RemoteMessage.KEY_BODY to "Watch it now", "tv_1001_deep_link" to link))
        waitFor { shadowOf(notifications).allNotifications.isNotEmpty() }

        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("notifications", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("notifications").importance)
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Watch it now", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ElevateActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun nothingIsPostedWithoutThePermissionOrWithoutANotificationPart() {
        val service = Robolectric.buildService(AlSharFirebaseMessagingService::class.java).create().get()
        // A data-only message (no title or body) has no notification part.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.handleIntent(message("tv_1001_deep_link" to link))
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.handleIntent(message(RemoteMessage.KEY_TITLE to "New episode", "tv_1001_deep_link" to link))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun aNewTokenRegistersThisDeviceWithTheMiddleware() {
        val server = BackendServer().also { this.server = it }
        System.setProperty(BackendSettings.PROPERTY, server.start())
        // Robolectric's device has no ANDROID_ID, and the application made its DeviceInfo at start: give the device one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        val component = (app as ElevateApplication).generatedComponent() as AppComponent
        component.deviceInfoProvider = DoubleCheck.provider(Provider { DeviceInfoModule.provideDeviceInfo(app) })
        val token = FirebaseMessaging.getInstance().token.result
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token))

        waitFor { server.devices().containsKey("android-1") }
        assertEquals(token, server.devices().getValue("android-1")["pushNotificationToken"]!!.jsonPrimitive.content)
    }
}
