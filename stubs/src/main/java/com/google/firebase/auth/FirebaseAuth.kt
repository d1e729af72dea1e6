// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served): the signed-in
// user of this device, none unless something signs one in, and the auth errors the app catches.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

/** Stand-in for FirebaseAuth: holds the current user (null: nobody signed in) and signs out. */
class FirebaseAuth private constructor() {
    /**
     * Starts null in every process; the library restores a persisted sign-in.
     */
    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** Stand-in for FirebaseUser: the signed-in user's id. */
class FirebaseUser(val uid: String)

/** Stand-in for FirebaseAuthException: an auth error with its error code. */
open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

/** Stand-in for the error of a sensitive action that needs a fresh sign-in. */
class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

/** Stand-in for the error of an action on a user that no longer exists (deleted or disabled). */
class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
