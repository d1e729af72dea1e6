// Stand-in for ExoPlayer 2's BandwidthMeter and HttpDataSource (exoplayer, used by the Brightcove SDK; not served).
package com.google.android.exoplayer2.upstream

import java.io.IOException

/** Stand-in for BandwidthMeter: its listener of bandwidth samples. */
interface BandwidthMeter {
    interface EventListener {
        fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long)
    }
}

/** Stand-in for HttpDataSource: the error of a failed HTTP read. */
interface HttpDataSource {
    open class HttpDataSourceException(message: String?, cause: Throwable?) : IOException(message, cause)
}
