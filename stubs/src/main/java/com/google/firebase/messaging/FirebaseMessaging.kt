// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging 24.0.1:
// served, but its token comes from Google's FCM servers): the
// push token of this installation, made from the installation id.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations

/** Stand-in for FirebaseMessaging: hands out this installation's push token. */
class FirebaseMessaging private constructor() {
    /**
     * Follows the per-process installation id; the library's token survives restarts.
     */
    val token: Task<String> get() = Tasks.forResult("fcm-" + FirebaseInstallations.getInstance().id.result)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
