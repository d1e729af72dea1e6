// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging 24.0.1:
// served, but its token comes from Google's FCM servers): the
// messaging events the SDK would deliver arrive as intents (startService), handled one at a time on a background
// thread as the SDK does: a new push token, or a received message.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import java.util.concurrent.Executors

/** Stand-in for FirebaseMessagingService: turns a messaging event intent into onNewToken / onMessageReceived. */
open class FirebaseMessagingService : Service() {
    private val executor = Executors.newSingleThreadExecutor()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        executor.execute { handleIntent(intent) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    /** A NEW_TOKEN event hands its "token" extra to [onNewToken]; any other event is a message built from the extras. */
    open fun handleIntent(intent: Intent?) {
        if (intent == null) return
        if (intent.action == ACTION_NEW_TOKEN) {
            intent.getStringExtra(EXTRA_TOKEN)?.let { onNewToken(it) }
        } else {
            onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
        }
    }

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
