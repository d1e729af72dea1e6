/*
 * Lists the player's content states; only Success carries data, the loaded Brightcove Video, and
 * every other state is a stateless singleton.
 */
package tv.accedo.elevate.feature.player.brightcove

import com.brightcove.player.model.Video

sealed class ContentState {

    object Idle : ContentState()
    object Loading : ContentState()
    object NoInternet : ContentState()
    object ContentUnavailable : ContentState()
    object GeoBlocked : ContentState()
    object Unknown : ContentState()
    data class Success (val video: Video) : ContentState()
    object Empty: ContentState()
    object LiveStreamError : ContentState()

}
