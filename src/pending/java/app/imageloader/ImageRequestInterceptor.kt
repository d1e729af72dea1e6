/*
 * Rewrites image requests so each carries a concrete URL: Asset data yields a backdrop or poster
 * image chosen by the requested size's shape, Image data fills its URL template, String data is
 * the URL itself, and other data pass unchanged to chain.b.
 */
package app.imageloader

import app.ext.findImageOfType
import coil.memory.MemoryCache
import k6.h_2
import k6.i_2
import okhttp3.HttpUrl
import p6.g
import q6.a_2
import q6.e_2
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Image

object ImageRequestInterceptor : h_2 {

    /**
     * Singleton-wide switch; when true, every later template URL also gets a /q_20 transform.
     */
    var qualityEnabled = false

    override suspend fun a(chain: i_2) = run {
        val request = chain.d
        val data = request.b
        val size = chain.e

        when (data) {
            is Asset -> {
                val images = data.images
                // Each dimension counts as 0 unless it is an a_2.a_3: 320 over 180 gives 1.78,
                // landscape; 0 over 0 gives NaN, which selects a poster.
                val aspectRatio =
                    (if (size.a is a_2.a_3) (size.a as a_2.a_3).a else 0)
                        .toFloat() / (if (size.b is a_2.a_3) (size.b as a_2.a_3).a else 0
                        ).toFloat()

                val isLandscape = aspectRatio >= 1

                // Get the sized image for this composable request
                val sizedImage = images.findImageOfType(
                    type = if (isLandscape) {
                        Image.Type.BackdropClean
                    } else {
                        Image.Type.PosterClean
                    }
                )
                withUrl(request, buildImageUrl(sizedImage, size))
            }

            is Image -> withUrl(request, buildImageUrl(data, size))
            is String -> {
                withUrl(request, data)
            }

            else -> request
        }.let { chain.b(it) }
    }

    fun buildImageUrl(image: Image, size: e_2): String {
        // Without a template the stored url is used and the size is ignored.
        return if (image.templateUrl.isNotEmpty()) {
            image.templateUrl.replace(
                "{transforms}",
                "w_${size.a}${if (qualityEnabled) "/q_20" else ""}"
            )
        } else image.url
    }

    fun withUrl(request: g, url: String): g {
        val builder = g.a(request)
        builder.c = HttpUrl.c(url)
        builder.g = url
        builder.f = MemoryCache.Key(url)
        return builder.a()
    }
}
