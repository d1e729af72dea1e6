// Stand-in for ExoPlayer 2's Format and MappingTrackSelector (exoplayer, used by the Brightcove SDK; not served).
package com.google.android.exoplayer2

/** Stand-in for Format: a video track's size. */
class Format(@JvmField val width: Int, @JvmField val height: Int)
