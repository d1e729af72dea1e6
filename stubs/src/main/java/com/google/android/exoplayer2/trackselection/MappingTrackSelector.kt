// Stand-in for ExoPlayer 2's MappingTrackSelector (exoplayer, used by the Brightcove SDK; not served).
package com.google.android.exoplayer2.trackselection

import com.google.android.exoplayer2.Format

/** Stand-in for MappingTrackSelector: its mapped track info per renderer. */
abstract class MappingTrackSelector {
    class MappedTrackInfo(private val groups: List<List<Format>>) {
        fun getTrackGroups(renderer: Int): TrackGroupArray = TrackGroupArray(groups.map { TrackGroup(it) })
    }

    class TrackGroupArray(private val groups: List<TrackGroup>) {
        @JvmField val length = groups.size
        operator fun get(index: Int): TrackGroup = groups[index]
    }

    class TrackGroup(private val formats: List<Format>) {
        @JvmField val length = formats.size
        fun getFormat(index: Int): Format = formats[index]
    }
}
