/*
 * The single injection call that ActivityInjectorListener makes on the activity's component,
 * filling the given PlayerActivity.
 */
package app.player.controls;

import tv.accedo.elevate.feature.player.brightcove.PlayerActivity;

public interface ActivityInjector {
    void inject(PlayerActivity activity);
}
