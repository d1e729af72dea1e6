/*
 * Converts a player video into Cast MediaInfo.
 */
package castmedia

import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import org.json.JSONObject

/** The media of a cast load from the player: the video's id, the stream it plays, the title's metadata and the receiver's custom data. */
object CastMediaUtil {
    /**
     * A null video gives an empty content id; the source URL becomes the content URL, and the
     * metadata and custom data are passed through as given.
     */
    fun toMediaInfo(video: Video?, source: Source, metadata: MediaMetadata?, customData: JSONObject?): MediaInfo =
        MediaInfo.Builder(video?.id.orEmpty()).setContentUrl(source.url).setMetadata(metadata).setCustomData(customData).build()
}
