/*
 * Wraps an episode together with its ordered episode list so playback can step to its neighbours.
 * next and previous build new EpisodeMedia values that share the same list. The parcel holds the
 * episode, then a count, then the listed episodes, then the position, and is read back in that
 * order.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An episode to play, with the episode list it belongs to so the player can move to its
 * neighbours.
 */
data class EpisodeMedia(
    override val asset: Episode,
    val epgEpisodes: List<Episode> = emptyList(),
    override val watchedPosition: Long = if (0 < asset.watchedProgress && asset.watchedProgress < 1f) {
        /**
         * The stored position is used only when progress lies strictly between 0 and 1. With
         * progress 0.4 playback resumes at the stored position, while 0 or 1 starts from 0.
         */
        asset.watchedPosition
    } else 0
) : Media() {

    // Recomputed on every access by matching ids. It is -1 when the asset is not in the list.
    private val index: Int
        get() = epgEpisodes.indexOfFirst { it.id == asset.id }

    // True only when the asset is found and is not the last episode. With three episodes, indices
    // 0 and 1 qualify, while 2 and -1 do not.
    override fun hasNext(): Boolean = index in 0 until epgEpisodes.lastIndex

    // The neighbour is built without a position, so its start point comes from that episode's own
    // progress through the default above.
    override fun next(): Media? =
        if (hasNext()) EpisodeMedia(epgEpisodes[index + 1], epgEpisodes) else null

    // An index of -1 (not found) and an index of 0 both give null.
    override fun previous(): Media? =
        if (index > 0) EpisodeMedia(epgEpisodes[index - 1], epgEpisodes) else null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        asset.writeToParcel(out, flags)
        out.writeInt(epgEpisodes.size)
        epgEpisodes.forEach { it.writeToParcel(out, flags) }
        out.writeLong(watchedPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeMedia> = object : Parcelable.Creator<EpisodeMedia> {
            override fun createFromParcel(parcel: Parcel) = EpisodeMedia(
                Episode.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { Episode.CREATOR.createFromParcel(parcel) },
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<EpisodeMedia>(size)
        }
    }
}
