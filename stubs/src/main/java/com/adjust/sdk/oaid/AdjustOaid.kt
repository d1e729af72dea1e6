// Stand-in for Adjust's OAID plugin (com.adjust.sdk:adjust-android-oaid, not served): the host has no OAID to read.
package com.adjust.sdk.oaid

import android.content.Context

/** Stand-in for AdjustOaid: reads nothing. */
object AdjustOaid {
    @JvmStatic
    fun readOaid(context: Context) = Unit
}
