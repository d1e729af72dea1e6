// Stand-in for Google Cast's CastStatusCodes (play-services-cast, not served): names of status codes.
package com.google.android.gms.cast

/** Stand-in for CastStatusCodes: a code's name. */
object CastStatusCodes {
    /**
     * Every code gives "unknown status code: N" in this stub, unlike Google Cast, whose
     * getStatusCodeString names the codes it defines and uses that text only for codes it does not
     * know.
     */
    @JvmStatic
    fun getStatusCodeString(statusCode: Int): String = "unknown status code: $statusCode"
}
