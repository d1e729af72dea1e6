/*
 * Builds Coil's disk image cache in a directory derived from the app's files directory.
 */
package app.injection

import coil.disk.DiskCache
import tv.accedo.elevate.app.ElevateApplication

class DiskCacheFactory(
    private val application: ElevateApplication
) : () -> DiskCache {
    override fun invoke(): DiskCache =
        DiskCache.Builder()
            .directory(
                ue.b_2.d0(application.filesDir)
            )
            .maxSizePercent(0.0)
            .run {
                // A fixed cap of 512 × 1024 × 1024 = 536,870,912 bytes is used instead of a share
                // of disk space.
                maxSizeBytes(
                    512L * 1024 * 1024
                )
            }
            .build()
}
