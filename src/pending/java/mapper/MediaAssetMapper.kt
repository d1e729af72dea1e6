/*
 * Turns a favorites entry into a lightweight Show or Movie for display, built only from its id,
 * name, type and image fields. toMediaAsset picks the type, and buildImages turns each non-empty
 * image field into an Image whose URLs start with the configured resizer base.
 */
package mapper

import datasource.ApplicationConfigurationDataSource
import app.datastore.ApplicationConfigurationDataSourceImpl
import login.model.FavoriteItem
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.ShowSubType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

class MediaAssetMapper(dataSource: ApplicationConfigurationDataSourceImpl) {

    private val config: ApplicationConfigurationDataSource = dataSource

    fun toMediaAsset(response: FavoriteItem): MediaAsset {

        // Only a lowercased container type gives a Show; every other value, including an empty
        // one, becomes a Movie. Both carry the free premium type and automatic resume.
        val contentType = response.assettypeinternal.lowercase()
        val movie = if (contentType == "container") {
            Show(
                id = response.id,
                title = response.name,
                images = buildImages(response),
                showType = ShowSubType.getSubtype(response.assettypeexternal),
                premiumType = PremiumContentType.free.invoke(),
                willAutomaticallyResume = true
            )
        } else {
            Movie(
                id = response.id,
                title = response.name,
                images = buildImages(response),
                premiumType = PremiumContentType.free.invoke(),
                willAutomaticallyResume = true
            )
        }

        return movie
    }

    private fun buildImages(item: FavoriteItem): List<Image> {
        // Images come out in banner, poster, landscape order, and an empty field is skipped rather
        // than producing a bare base URL.
        return buildList {
            if (item.imagebanner.isNotEmpty()) {
                add(Image(
                    type = Image.Type.Banner,
                    url = "${getImageResizerServiceUrl2()}${item.imagebanner}",
                    placeHolder = "${getImageResizerServiceUrl2()}{transforms}/${item.imagebanner}",
                    placeHolderSizeProportion = 1f
                ))
            }

            if (item.imageportrait.isNotEmpty()) {
                add(Image(
                    type = Image.Type.Poster,
                    url = "${getImageResizerServiceUrl2()}${item.imageportrait}",
                    placeHolder = "${getImageResizerServiceUrl2()}{transforms}/${item.imageportrait}",
                    placeHolderSizeProportion = 0.6666667f // 2:3
                ))
            }

            // Arguments here are passed by position rather than name, so they bind to Image's
            // constructor parameters in declaration order; reordering that constructor changes
            // which value lands where.
            if (item.imagelandscape.isNotEmpty()) {
                add(Image(
                    Image.Type.Backdrop,
                    1.7777778f, // 16:9
                    "${getImageResizerServiceUrl2()}{transforms}/${item.imagelandscape}",
                    "${getImageResizerServiceUrl2()}${item.imagelandscape}"
                ))
            }
        }
    }

    /**
     * Read on every call, so each image reads the configuration twice.
     */
    private fun getImageResizerServiceUrl2(): String = config.getApplicationConfiguration().imageResizerServiceUrl
}
