/*
 * Injects a BrightcovePlayerHiltActivity's dependencies once, when its context becomes available,
 * by casting its component to ActivityInjector and passing the activity as a PlayerActivity.
 */
package app.player.controls;

import android.content.Context;

import tv.accedo.elevate.feature.player.brightcove.PlayerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectorListener implements OnContextAvailableListener {
    public final BrightcovePlayerHiltActivity activity;

    public ActivityInjectorListener(BrightcovePlayerHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BrightcovePlayerHiltActivity activity = this.activity;
        // The injected flag is set before inject runs, so any later context callback skips a
        // second injection. Either cast throws ClassCastException if the component or the activity
        // has the wrong type.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((PlayerActivity) activity);
        }
    }
}
