/*
 * Hands any URL to the system as a VIEW intent; which app opens it depends on the URL's scheme and
 * on what is installed.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens a partner's link (its app, web page or store page) in whatever app handles it; a failure goes to [onError]. */
object ExternalLauncher {
    fun openExternalUrl(activity: Activity, url: String, onError: (Exception) -> Unit) {
        // Exceptions, such as ActivityNotFoundException when no app handles the link, go to
        // onError instead of being thrown.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            onError(e)
        }
    }

    /** The TOD form of [openExternalUrl]: its default link is the app's store page. */
    fun openExternalUrlAlt(activity: Activity, url: String, onError: (Exception) -> Unit) =
        openExternalUrl(activity, url, onError)
}
