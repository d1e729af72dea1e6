/*
 * Starts the given intent from the activity, first adding the current media asset, if there is
 * one, as a Parcelable extra.
 */
package tv.accedo.elevate.app

import android.content.Intent
import android.os.Parcelable

class CastExpandedIntentLauncher(val activity: ElevateActivity) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        activity.viewModel.currentMedia?.asset?.let { value ->
            intent.putExtra("KEY_ARG_CAST_EXPANDED_ASSET", value as Parcelable)
        }
        activity.startActivity(intent)
    }
}
