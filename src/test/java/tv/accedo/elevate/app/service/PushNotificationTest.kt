/*
 * Checks how the messaging service handles incoming push intents under Robolectric. A message with
 * a title, body and deep link must post one high-importance notification on the "notifications"
 * channel. Its tap intent must open ElevateActivity with ACTION_VIEW at the link. Nothing may be
 * posted for a data-only message or without the POST_NOTIFICATIONS permission. Messages are built
 * as RECEIVE intents with extras and delivered either through a started service or straight to
 * handleIntent. The posted notifications are read from the NotificationManager shadow, polling
 * while the service works off the main thread.
 */
package tv.accedo.elevate.app.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.accedo.elevate.app.ElevateActivity

/** The push messaging service: a received message becomes a notification that opens the app at its link. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    /** Delivers a messaging event to the service as the SDK does (handled on the service's own thread). */
    private fun deliver(intent: Intent) {
        // The intent is passed to buildService, then create() and startCommand with flags 0 and
        // start id 1 deliver it.
        Robolectric.buildService(AlSharFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun message(vararg extras: Pair<String, String>) =
        Intent("com.google.android.c2dm.intent.RECEIVE").apply { extras.forEach { (k, v) -> putExtra(k, v) } }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 seconds. check() throws IllegalStateException when time runs out.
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
        // The permission is granted before delivery, because posting depends on it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(message(RemoteMessage.KEY_TITLE to "New episode", RemoteMessage.KEY_BODY to "Watch it now", "tv_1001_deep_link" to link))
        waitFor { shadowOf(notifications).allNotifications.isNotEmpty() }

        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("notifications", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("notifications").importance)
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE))
        // The body is read from the big-text extra, so the notification carries its text in
        // big-text style.
        assertEquals("Watch it now", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        // savedIntent is the intent held inside the PendingIntent. Its class, action and data show
        // that a tap opens the activity at the deep link.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ElevateActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun nothingIsPostedWithoutThePermissionOrWithoutANotificationPart() {
        // The service is built without an intent, so each message below goes straight to
        // handleIntent.
        val service = Robolectric.buildService(AlSharFirebaseMessagingService::class.java).create().get()
        // A data-only message (no title or body) has no notification part.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.handleIntent(message("tv_1001_deep_link" to link))
        // The permission is revoked before a message that does have a title. The single empty
        // check at the end covers both the data-only case and this one.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.handleIntent(message(RemoteMessage.KEY_TITLE to "New episode", "tv_1001_deep_link" to link))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
