// Stand-in for androidx.mediarouter's MediaRouteButton and the app's ElevateMediaRouteButton subclass
// (androidx.mediarouter is not served): the cast button view; there is no route discovery, so it draws nothing.
package androidx.mediarouter.app

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver

/** Stand-in for MediaRouteButton: an empty view. */
open class MediaRouteButton(context: Context) : View(context)

/** Stand-in for ElevateMediaRouteButton: the cast button that follows its lifecycle owner. */
class ElevateMediaRouteButton(context: Context) : MediaRouteButton(context), DefaultLifecycleObserver
