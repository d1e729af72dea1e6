// Stand-in for Firebase Installations (com.google.firebase:firebase-installations
// 18.0.0 is served, but needs the app's Firebase options and Google's Installations server): one
// installation id for this app install, made once per process.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** Stand-in for FirebaseInstallations: the id of this installation. */
class FirebaseInstallations private constructor() {
    /**
     * New in every process; the library's id persists across app restarts.
     */
    private val installationId = UUID.randomUUID().toString()

    val id: Task<String> get() = Tasks.forResult(installationId)

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
