// Stand-in for the Brightcove Player SDK's player activity (com.brightcove.player.appcompat, not served).
package com.brightcove.player.appcompat

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BaseVideoView

/**
 * Stand-in for BrightcovePlayerActivity: an activity that owns a video view, tells its event emitter once it is
 * created (ACTIVITY_CREATED) and pauses it when it stops.
 */
abstract class BrightcovePlayerActivity : ComponentActivity() {
    @JvmField
    protected var baseVideoView: BaseVideoView? = null

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        baseVideoView?.eventEmitter?.emit(EventType.ACTIVITY_CREATED)
    }

    /**
     * Emits no lifecycle event here, unlike the real activity, which reports its lifecycle steps
     * to the view's emitter.
     */
    override fun onPause() {
        super.onPause()
        baseVideoView?.pause()
    }
}
