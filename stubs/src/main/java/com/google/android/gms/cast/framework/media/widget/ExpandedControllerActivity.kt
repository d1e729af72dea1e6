// Stand-in for Google Cast's ExpandedControllerActivity and UIMediaController (play-services-cast-framework, not
// served): the full-screen cast controller over the current session's RemoteMediaClient; it draws nothing.
package com.google.android.gms.cast.framework.media.widget

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.UIMediaController

/** Stand-in for ExpandedControllerActivity: its media controller follows the current cast session. */
abstract class ExpandedControllerActivity : AppCompatActivity() {
    val uiMediaController: UIMediaController by lazy { UIMediaController(this) }
}
