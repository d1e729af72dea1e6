// Stand-in for Google Cast's UIMediaController (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework.media

import android.app.Activity
import com.google.android.gms.cast.framework.CastContext

/** Stand-in for UIMediaController: the remote media client of the current cast session, if any. */
class UIMediaController(private val activity: Activity) {
    val remoteMediaClient: RemoteMediaClient?
        get() = CastContext.getSharedInstance(activity).sessionManager.currentCastSession?.remoteMediaClient
}
