/*
 * Converts a playable media item into Cast media metadata for sending to a receiver. Episodes are
 * typed as TV shows and carry series, season, episode and a formatted subtitle. Every other media
 * is typed as a movie, with its description as the subtitle. A poster image is attached when one
 * has a non-empty URL.
 */
package app.player.controls

import android.net.Uri
import app.ext.findImageOfType
import resources.StringResourceProvider as SubtitleFormatter
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import tv.accedo.elevate.domain.model.EpisodeMedia
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Media

fun Media.toCastMetadata(subtitleFormatter: SubtitleFormatter): MediaMetadata {
    return MediaMetadata(
        when (this) {
            is EpisodeMedia -> MediaMetadata.MEDIA_TYPE_TV_SHOW
            else -> MediaMetadata.MEDIA_TYPE_MOVIE
        }
    ).apply {
        if (this@toCastMetadata is EpisodeMedia) {
            putString(MediaMetadata.KEY_SERIES_TITLE, asset.showTitle)
            putInt(MediaMetadata.KEY_SEASON_NUMBER, asset.seasonNumber)
            putInt(MediaMetadata.KEY_EPISODE_NUMBER, asset.episodeNumber)
            putString(MediaMetadata.KEY_TITLE, asset.title)
            // The episode subtitle comes from the formatter, not from the asset's description.
            putString(MediaMetadata.KEY_SUBTITLE, subtitleFormatter.format(asset))
        } else {
            putString(MediaMetadata.KEY_TITLE, asset.title)
            putString(MediaMetadata.KEY_SUBTITLE, asset.description)
        }

        // If the poster URL is empty, no image is added, so the metadata may have no artwork.
        asset.images.findImageOfType(Image.Type.Poster).url.let { posterUrl ->
            if (posterUrl.isNotEmpty()) {
                addImage(WebImage(Uri.parse(posterUrl)))
            }
        }
    }
}
