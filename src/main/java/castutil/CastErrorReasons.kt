/*
 * Turns Cast status codes into readable names through CastStatusCodes.
 */
package castutil

import com.google.android.gms.cast.CastStatusCodes

/** Names a Cast status code for the session log lines. */
object CastErrorReasons {
    fun describe(statusCode: Int): String = CastStatusCodes.getStatusCodeString(statusCode)
}
