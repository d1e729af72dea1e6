/*
 * Passes each reported exception to Timber at error level and returns normally.
 */
package app.logging

import timber.log.Timber

/** Logs the errors the CMS client reports instead of throwing. */
object ErrorLogger {
    @JvmStatic
    fun log(error: Exception) {
        Timber.e(error)
    }
}
