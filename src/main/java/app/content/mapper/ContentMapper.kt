/*
 * Turns a catalogue content item into a domain Movie or Show, with its images built from the
 * configured image resizer URL. mapContent first checks the broad contentType, ignoring case. It
 * then matches the exact-case contenttypeexternal to pick the domain type, and calls buildImages
 * once for each mapped item. Unsupported combinations are only logged, so callers get Unit back
 * and must check the runtime type of the result.
 */
package app.content.mapper

import app.jump.model.Result as ContentItem
import app.datastore.ApplicationConfigurationDataSourceImpl
import timber.log.Timber
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.ShowSubType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/**
 * The configuration source is read only by buildImages, and it is read again on every mapped item.
 */
class ContentMapper(
    private val configProvider: ApplicationConfigurationDataSourceImpl,
) {

    // Returns Unit when the content type is not supported
    fun mapContent(result: ContentItem): Any {
        return when {
            // This outer test ignores case, but the inner match below is exact-case. For example,
            // contentType "SERIES" with contenttypeexternal "series" passes here, then falls to
            // the inner else and is logged instead of mapped.
            result.contentType.equals("movie", ignoreCase = true)
                    || result.contentType.equals("container", ignoreCase = true)
                    || result.contentType.equals("Serie", ignoreCase = true)
                    || result.contentType.equals("Series", ignoreCase = true)
            -> {
                // "TV Show", "Series" and "Serie" all map to Show, and only "TV Show" gets the
                // TV_SHOW subtype. A contentType of "container" can still yield a Movie or a Show
                // when its external type matches.
                when (result.contenttypeexternal) {
                    "Movie" -> {
                        // A missing packageId becomes 0 before the premium tag lookup; the id is
                        // taken from result.contentId.
                        Movie(
                            title = result.title,
                            images = result.buildImages(),
                            id = result.contentId,
                            premiumContentType = PremiumContentType.valurFor(
                                requiredPackage = result.packageCode ?: 0,
                                isOsn = false,
                                isStarz = false,
                                isShahid = false
                            ),
                        )
                    }
                    "TV Show",
                    "Series",
                    "Serie"
                        -> Show(
                        title = result.title,
                        images = result.buildImages(),
                        id = result.contentId,
                        premiumContentType = PremiumContentType.valurFor(
                            requiredPackage = result.packageCode ?: 0,
                            isOsn = false,
                            isStarz = false,
                            isShahid = false
                        ),
                        subtype = when (result.contenttypeexternal) {
                            "TV Show" -> ShowSubType.TV_SHOW
                            else -> ShowSubType.SERIES
                        }
                    )
                    else -> Timber.e("Unknown content type external: ${result.contenttypeexternal}")
                }
            }
            else -> Timber.e("Unknown content type: ${result.contentType}")
        }
    }

    /**
     * Always returns three images in the fixed order Banner, Backdrop, Poster. A missing image
     * path still adds an entry, with empty templateUrl and url.
     */
    fun ContentItem.buildImages(): List<Image> {
        // The base URL is joined to the path with no separator added. With resizerUrl "R/" and
        // imagebanner "b.jpg", url becomes "R/b.jpg" and templateUrl becomes
        // "R/{transforms}/b.jpg".
        val resizerUrl = configProvider.getApplicationConfiguration().imageResizerServiceUrl
        return buildList {
            // templateUrl keeps the literal {transforms} token between the base and the path; url
            // omits it.
            add(Image(
                type = Image.Type.Banner,
                templateUrl = imagebanner?.let { "${resizerUrl}{transforms}/$it" } ?: "",
                url = imagebanner?.let { "$resizerUrl$it" } ?: ""
            ))
            add(Image(
                type = Image.Type.Backdrop,
                templateUrl = imagelandscape?.let { "${resizerUrl}{transforms}/$it" } ?: "",
                url = imagelandscape?.let { "$resizerUrl$it" } ?: ""
            ))
            add(Image(
                type = Image.Type.Poster,
                templateUrl = imageportrait?.let { "${resizerUrl}{transforms}/$it" } ?: "",
                url = imageportrait?.let { "$resizerUrl$it" } ?: ""
            ))
        }
    }
}
