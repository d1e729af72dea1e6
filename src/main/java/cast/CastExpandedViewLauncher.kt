/*
 * Each invoke reads the expanded controller activity class name from the cast options, loads that
 * class by reflection, and passes an Intent for it to the callback.
 */
package cast

import android.content.Context
import android.content.Intent
import tv.accedo.vdk.chromecast.CastDelegate

class CastExpandedViewLauncher(private val onLaunchExpandedView: (Intent) -> Unit, private val context: Context, private val castDelegate: CastDelegate) : () -> Unit {
    override fun invoke() {
        val expandedControllerActivityClassName =
            castDelegate.castContext?.castOptions?.castMediaOptions?.expandedControllerActivityClassName
        // A null at any step becomes an empty name, so forName throws and the callback is never
        // reached.
        val expandedControllerActivityClass = Class.forName(expandedControllerActivityClassName ?: "")
        onLaunchExpandedView(Intent(context, expandedControllerActivityClass))
    }
}
