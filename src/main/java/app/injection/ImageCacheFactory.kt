/*
 * Builds Coil's in-memory image cache, limited to 20% of the app's available memory.
 */
package app.injection

import coil.memory.MemoryCache
import tv.accedo.elevate.app.ElevateApplication

class ImageCacheFactory(
    private val application: ElevateApplication
) : () -> MemoryCache {
    override fun invoke(): MemoryCache =
        MemoryCache.Builder(application)
            .maxSizePercent(0.2)
            .build()
}
