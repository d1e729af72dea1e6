// Stand-in for the Brightcove Player SDK's player activity (com.brightcove.player.appcompat, not served).
package com.brightcove.player.appcompat

import androidx.activity.ComponentActivity
import com.brightcove.player.view.BaseVideoView

/** Stand-in for BrightcovePlayerActivity: an activity that owns a video view and pauses it when it stops. */
abstract class BrightcovePlayerActivity : ComponentActivity() {
    @JvmField
    protected var baseVideoView: BaseVideoView? = null

    override fun onPause() {
        super.onPause()
        baseVideoView?.pause()
    }
}
