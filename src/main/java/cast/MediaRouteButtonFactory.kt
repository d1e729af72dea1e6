/*
 * Serves as the AndroidView factory, creating a new ElevateMediaRouteButton for the given context
 * on each call.
 */
package cast

import android.content.Context
import androidx.mediarouter.app.ElevateMediaRouteButton

object MediaRouteButtonFactory : Function1<Context, ElevateMediaRouteButton> {
    override fun invoke(context: Context): ElevateMediaRouteButton {
        return ElevateMediaRouteButton(context)
    }
}
