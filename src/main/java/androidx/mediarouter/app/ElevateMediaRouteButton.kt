/*
 * The button is set up for Cast only when onCreate fires, so it must be added as an observer to a
 * lifecycle first.
 */
package androidx.mediarouter.app

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.framework.CastButtonFactory

/** The cast button: once its lifecycle owner is created, it looks for the Cast receiver's routes. */
class ElevateMediaRouteButton(context: Context) : MediaRouteButton(context), DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = CastButtonFactory.setUpMediaRouteButton(context, this)
}
