// Stand-in for Adjust's Xiaomi referrer plugin (com.adjust.sdk:adjust-android-xiaomi-referrer, not served): the
// host has no Xiaomi store to ask.
package com.adjust.sdk.xiaomi

import android.content.Context

/** Stand-in for AdjustXiaomiReferrer: reads nothing. */
object AdjustXiaomiReferrer {
    @JvmStatic
    fun readXiaomiReferrer(context: Context) = Unit
}
