/*
 * Shows a high-importance notification for each incoming message that carries a notification
 * payload, and opens ElevateActivity with the message's deep link as intent data when it is
 * tapped. handleIntent copies the custom deep-link extra to a second key before the base class
 * sees the intent. onMessageReceived refreshes the channels, builds the text, tries to swap in a
 * downloaded picture and wraps the launch intent. It posts the notification only when notification
 * permission is granted. Token refreshes are only logged.
 */
package tv.accedo.elevate.app.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import java.util.Calendar
import timber.log.Timber
import tv.accedo.elevate.app.ElevateActivity
import tv.app1001.android.R

class AlSharFirebaseMessagingService : FirebaseMessagingService() {
    override fun handleIntent(intent: Intent?) {
        // When the extra "tv_1001_deep_link" is present, its value is copied under
        // "gcm.n.link_android". Otherwise the intent passes through unchanged.
        intent?.getStringExtra("tv_1001_deep_link")?.let {
            intent.putExtra("gcm.n.link_android", it)
        }
        super.handleIntent(intent)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Get a NotificationManager to publish the notification.
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // Read from the data map, not the notification block, and null when the key is absent.
        val deeplink = remoteMessage.data["tv_1001_deep_link"]

        // A message without a notification payload produces nothing here.
        remoteMessage.notification?.apply {
            // The payload's own channel id wins, and the string resource is the fallback.
            val channelId = channelId ?: getString(R.string.alshar_notification_channel_id)

            // Any failure while deleting the old channel is ignored, so the new channel is still
            // created.
            runCatching {
                notificationManager.deleteNotificationChannel(
                    getString(R.string.alshar_notification_channel_id_old)
                )
            }

            // Create the notification channel.
            val channelName = getString(R.string.alshar_notification_channel_name)

            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.apply {
                // Android reads this array as alternating off and on durations in milliseconds,
                // starting with a delay.
                vibrationPattern = longArrayOf(100, 600, 100, 200, 100)
            }

            notificationManager.createNotificationChannel(channel)

            // Build the notification content.
            val builderNotification = NotificationCompat.Builder(this@AlSharFirebaseMessagingService, channelId)
            builderNotification.apply {
                // Sets the expanded text style, which is replaced below if a picture loads.
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(body)
                        .setBigContentTitle(title)
                )
                setContentTitle(title)
                setContentText(body)
                setAutoCancel(true)
                setSmallIcon(R.drawable.logo_1001)
            }

            // runCatching swallows any failure while opening, reading or decoding the image, which
            // leaves the text-only notification.
            imageUrl?.let {
                runCatching {
                    with(
                        FirebasePerfUrlConnection.instrument(
                            URL(imageUrl.toString()).openConnection()
                        ) as URLConnection
                    ) {
                        val bmp = BitmapFactory.decodeStream(inputStream)
                        builderNotification.setLargeIcon(bmp)

                        val bigPicture = NotificationCompat.BigPictureStyle()
                        bigPicture.bigPicture(bmp)
                        // Hides the large icon while the notification is expanded, so the picture
                        // isn't shown twice.
                        bigPicture.bigLargeIcon(null as Bitmap?)
                        builderNotification.setStyle(bigPicture)
                    }
                }
            }

            // Launch the app with the deeplink when the notification is clicked.
            val intent = Intent(applicationContext, ElevateActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Any exception from parsing is logged and leaves the intent's data null, so a tap
                // still opens the activity, just without a link.
                data = try {
                    Uri.parse(deeplink)
                } catch (ex: Exception) {
                    Timber.e(ex, "No or invalid deeplink: $deeplink")
                    null
                }
            }
            // Newer Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent.
            // Request code 0 is shared by every notification.
            val pendingIntent =
                PendingIntent.getActivity(
                    applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE
                )

            builderNotification.apply {
                setContentIntent(pendingIntent)
            }
            val notification = builderNotification.build()
            // Only show the notification if it was built and the permission is granted.
            if (notification != null &&
                ContextCompat.checkSelfPermission(
                    this@AlSharFirebaseMessagingService, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // The id is the current time in milliseconds cut to an Int, so messages posted in
                // different milliseconds get different ids and stack rather than replace each
                // other.
                notificationManager.notify(
                    Calendar.getInstance().timeInMillis.toInt(),
                    notification
                )
            }
        }
    }

    /**
     * Only logs; this class neither stores nor sends the new token.
     */
    override fun onNewToken(token: String) {
        Timber.d("FCMService Refreshed token")
    }
}
