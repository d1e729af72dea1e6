/*
 * Reports whether the app's manifest marks it debuggable by masking FLAG_DEBUGGABLE.
 */
package app.ext

import android.content.Context
import android.content.pm.ApplicationInfo

fun Context.isDebuggable() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
