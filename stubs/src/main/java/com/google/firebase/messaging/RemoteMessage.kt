// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging 24.0.1:
// served, but its token comes from Google's FCM servers):
// a message read from the extras the SDK delivers, with the SDK's keys ("gcm.n.*" for the notification part).
package com.google.firebase.messaging

import android.net.Uri
import android.os.Bundle

/** Stand-in for RemoteMessage: the data payload and, when the message carries one, its notification part. */
class RemoteMessage(private val bundle: Bundle) {
    /** The data payload: every extra except the SDK's own ("google.*", "gcm.*"). */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    /** The notification part, present when the message has a title or a body. */
    val notification: Notification?
        get() = if (bundle.containsKey(KEY_TITLE) || bundle.containsKey(KEY_BODY)) Notification(bundle) else null

    /** Stand-in for RemoteMessage.Notification. */
    class Notification(bundle: Bundle) {
        /**
         * Only gcm.n. keys are read; the SDK also accepts the older gcm.notification. prefix.
         */
        val title: String? = bundle.getString(KEY_TITLE)
        val body: String? = bundle.getString(KEY_BODY)
        val channelId: String? = bundle.getString(KEY_CHANNEL)
        val imageUrl: Uri? = bundle.getString(KEY_IMAGE)?.let(Uri::parse)
    }

    companion object {
        const val KEY_TITLE = "gcm.n.title"
        const val KEY_BODY = "gcm.n.body"
        const val KEY_CHANNEL = "gcm.n.android_channel_id"
        const val KEY_IMAGE = "gcm.n.image"
    }
}
