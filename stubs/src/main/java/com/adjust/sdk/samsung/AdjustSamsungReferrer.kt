// Stand-in for Adjust's Samsung referrer plugin (com.adjust.sdk:adjust-android-samsung-referrer, not served): the
// host has no Samsung store to ask.
package com.adjust.sdk.samsung

import android.content.Context

/** Stand-in for AdjustSamsungReferrer: reads nothing. */
object AdjustSamsungReferrer {
    @JvmStatic
    fun readSamsungReferrer(context: Context) = Unit
}
