/*
 * The catalogue's read calls. All of them suspend except getChannelInfo, and they return plain
 * lists or a single video rather than Results.
 */
package app.brightcove

import login.model.MwBCOVVideo as BCOVVideo

/** The OVP playback API as the catalogue reads it: playlists, a show's seasons and episodes, single videos. */
interface ChannelRepository {
    suspend fun getPlaylist(seriesId: String, offset: Int, limit: Int): List<BCOVVideo>

    /**
     * Takes only a locale code and returns nothing.
     */
    fun getChannelInfo(localeCode: String)

    suspend fun getEpisodes(seriesId: String, seasonId: String): List<BCOVVideo>

    suspend fun getSeasons(seriesId: String): List<BCOVVideo>

    suspend fun getVideo(videoId: String): BCOVVideo
}
