// Stand-in for ExoPlayer 2's BehindLiveWindowException (exoplayer, used by the Brightcove SDK; not served).
package com.google.android.exoplayer2.source

import java.io.IOException

/** Stand-in: a live stream's playhead fell behind its window. */
class BehindLiveWindowException : IOException()
