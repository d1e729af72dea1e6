// Stand-in for Firebase's base exception (com.google.firebase:firebase-common, not served).
package com.google.firebase

/** Stand-in for FirebaseException: the base of every Firebase error. */
open class FirebaseException(message: String) : Exception(message)
