/*
 * Used as an interceptor, it passes every request on unchanged and only looks at the result before
 * returning it.
 */
package imageloading

import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import timber.log.Timber

/** Coil interceptor that logs each image load's data and outcome through Timber while [enabled]. */
object ImageLoaderLogging : Interceptor {
    /**
     * A single flag on the object, so switching it affects every loader that uses this
     * interceptor.
     */
    var enabled = false

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val result = chain.proceed(chain.request)
        if (enabled) {
            val outcome = if (result is ErrorResult) "failed: ${result.throwable.message}" else "loaded"
            Timber.d("Image ${chain.request.data} $outcome")
        }
        return result
    }
}
