// Stand-in for the Brightcove Player SDK's string helpers (com.brightcove.player.util, not served).
package com.brightcove.player.util

object StringUtil {
    /** A time in ms as "mm:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun stringForTime(timeMs: Long): String {
        val seconds = timeMs / 1000
        val (h, m, s) = Triple(seconds / 3600, seconds / 60 % 60, seconds % 60)
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }
}
