// Stand-in for the Brightcove Player SDK (com.brightcove.player, not served): only the members the app calls.
package com.brightcove.player

/** Stand-in for the SDK's version information. */
object Sdk {
    /**
     * Returns a fixed string; the real SDK returns its own version name.
     */
    @JvmStatic
    fun getVersionName(): String = "stand-in"
}
