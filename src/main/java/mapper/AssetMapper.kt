/*
 * Turns a video record, whose metadata sits in a string-keyed custom field map, into one of the
 * domain asset types. toAsset reads the internal asset type field and runs every parse helper up
 * front. It then picks Episode, Movie, Show or Season by that type and hands each the fields it
 * takes. Image URLs are the only output that needs the injected configuration, so parseImages is
 * an instance method while the other helpers live in the companion object and read nothing but the
 * video. Missing list fields become empty lists and most missing text fields become empty strings.
 */
package mapper

import com.google.gson.Gson
import app.datastore.ApplicationConfigurationDataSource
import app.datastore.ApplicationConfigurationDataSourceImpl
import login.model.MwBCOVVideo
import java.util.concurrent.TimeUnit
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Genre
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.ParentalRating
import tv.accedo.elevate.domain.model.Season
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.ShowSubType
import tv.accedo.elevate.domain.model.StreamDetails
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

class AssetMapper(dataSource: ApplicationConfigurationDataSourceImpl) {

    /**
     * Stored as the interface type; only parseImages reads it, once for every image URL it builds.
     */
    private val config: ApplicationConfigurationDataSource = dataSource

    /**
     * Every helper runs before the type is known, so even a season asset has its stream details,
     * cast and genres parsed though its branch uses none of them.
     */
    fun toAsset(video: MwBCOVVideo): Asset {
        // Lowercased so the match below ignores case; a missing field becomes an empty string and
        // falls to the default Movie branch.
        val contentType = video.customFields["1001assettypeinternal"].orEmpty().lowercase()
        val id = video.id
        val title = video.name
        val description = video.longDescription
        val duration = video.duration
        val streamDetails = parseStreamDetails(video)
        val images = parseImages(video)
        val genres = parseGenres(video)
        val parentalRatings = parseRatings(video)
        val year = parseAssetYear(video)
        val origin = parseOrigin(video)
        val actors = parseActors(video)
        val directors = parseDirectors(video)
        val producers = parseProducers(video)
        val premiumPackages = parsePremiumContentType(video)
        // Provider id; only the Show branch and the two Movie branches use it.
        val number = video.customFields["1001providerid"].orEmpty()
        val trailerId = video.customFields["1001trailerid"].orEmpty()
        // Left nullable, unlike the other text fields, and passed through to every branch except
        // Season.
        val externalUrl = video.customFields["external_url"]

        // Episodes and both Movie branches convert the bookmark from seconds to milliseconds, so
        // 90 becomes 90000. Season and episode numbers must be integer strings when present and
        // default to 0 when absent. The live branch sets isLive but not media, while episodes and
        // the default Movie set media to the asset id.
        return when (contentType) {
            "episode" -> Episode(
                id = id,
                title = title,
                description = description,
                duration = duration,
                media = id,
                mpegStreamDetails = streamDetails,
                images = images,
                genres = genres,
                parentalRatings = parentalRatings,
                publishDateRaw = year,
                premiumContentType = premiumPackages,
                country = origin,
                casts = actors,
                directors = directors,
                producers = producers,
                externalUrl = externalUrl,
                showId = video.customFields["1001seriesid"].orEmpty(),
                seasonId = video.customFields["1001seasonid"].orEmpty(),
                seasonNumber = video.customFields["1001seasonnumber"]?.toInt() ?: 0,
                watchedPosition = TimeUnit.SECONDS.toMillis(video.bookmark.toLong()),
                episodeNumber = video.customFields["1001episodenumber"]?.toInt() ?: 0
            )
            "live" -> Movie(
                id = id,
                title = title,
                description = description,
                duration = duration,
                watchedPosition = TimeUnit.SECONDS.toMillis(video.bookmark.toLong()),
                mpegStreamDetails = streamDetails,
                images = images,
                genres = genres,
                parentalRatings = parentalRatings,
                country = origin,
                casts = actors,
                directors = directors,
                producers = producers,
                premiumContentType = premiumPackages,
                provider = number,
                publishDateRaw = year,
                externalUrl = externalUrl,
                isLive = true,
                trailer = trailerId
            )
            "container" -> Show(
                id = id,
                title = title,
                description = description,
                duration = duration,
                images = images,
                genres = genres,
                casts = actors,
                directors = directors,
                producers = producers,
                country = origin,
                externalUrl = externalUrl,
                provider = number,
                parentalRatings = parentalRatings,
                premiumContentType = premiumPackages,
                publishDateRaw = year,
                trailer = trailerId,
                subtype = ShowSubType.getSubtype(video.customFields["1001assettypeexternal"].orEmpty())
            )
            "season" -> Season(
                id = id,
                showId = video.customFields["1001seriesid"].orEmpty(),
                title = title,
                seasonNumber = video.customFields["1001seasonnumber"]?.toInt() ?: 0,
                premiumContentType = premiumPackages,
                images = images,
                isFamilySafe = video.customFields["is_family_safe"] == "yes"
            )
            else -> Movie(
                id = id,
                media = id,
                title = title,
                description = description,
                duration = duration,
                watchedPosition = TimeUnit.SECONDS.toMillis(video.bookmark.toLong()),
                mpegStreamDetails = streamDetails,
                images = images,
                genres = genres,
                parentalRatings = parentalRatings,
                country = origin,
                casts = actors,
                directors = directors,
                producers = producers,
                premiumContentType = premiumPackages,
                provider = number,
                publishDateRaw = year,
                externalUrl = externalUrl,
                trailer = trailerId
            )
        }
    }

    /**
     * Keeps only the three image keys, so other custom fields never become images; the list
     * follows the map's iteration order and holds at most one image of each kind.
     */
    private fun parseImages(video: MwBCOVVideo): ArrayList<Image> {
        return video.customFields.filterKeys {
            it == "1001imagelandscape" || it == "1001imageportrait" || it == "1001imagebanner"
        }.mapTo(ArrayList()) {
            // Portrait falls to both else branches, giving Poster with 2:3, and banner gets an
            // aspect ratio of 1. Both URLs put the resizer base before the field value, and the
            // template adds a {transforms} segment: base B and value a.jpg give Ba.jpg and
            // B{transforms}/a.jpg.
            Image(
                type = when (it.key) {
                    "1001imagelandscape" -> Image.Type.Backdrop
                    "1001imagebanner" -> Image.Type.Banner
                    else -> Image.Type.Poster
                },
                url = "${config.getApplicationConfiguration().imageResizerServiceUrl}${it.value}",
                templateUrl = "${config.getApplicationConfiguration().imageResizerServiceUrl}{transforms}/${it.value}",
                aspectRatio = when (it.key) {
                    "1001imagelandscape" -> 1.7777778f // 16:9
                    "1001imageportrait" -> 0.6666667f // 2:3
                    else -> 1f
                },
            )
        }
    }

    /**
     * Helpers here depend only on the video passed in, and the one Gson instance is shared by
     * every AssetMapper.
     */
    private companion object {
        private val gson = Gson()

        /**
         * Splits on commas without trimming, so "Drama, Comedy" yields the names Drama and "
         * Comedy" with its leading space.
         */
        private fun parseGenres(video: MwBCOVVideo): List<Genre> {
            return video.customFields["1001genre"]?.split(",")?.map {
                Genre(name = it)
            } ?: emptyList()
        }

        /**
         * An absent field passes null to Gson, which returns null; malformed JSON throws and is
         * caught. Both cases leave the asset without stream details instead of failing the whole
         * mapping.
         */
        private fun parseStreamDetails(video: MwBCOVVideo): StreamDetails? {
            return try {
                gson.fromJson(
                    video.customFields["mpeg_streaming_details"],
                    StreamDetails::class.java
                )
            } catch (e: Exception) {
                null
            }
        }

        private fun parseRatings(video: MwBCOVVideo): List<ParentalRating> {
            // The same MPAA string fills both scheme and rating, and a missing field gives an
            // empty list rather than a list holding a blank rating.
            return video.customFields["1001ratingmpaa"]?.let {
                listOf(ParentalRating(scheme = it, rating = it))
            } ?: emptyList()
        }

        private fun parseOrigin(video: MwBCOVVideo): String {
            return video.customFields["1001origin"].orEmpty()
        }

        private fun parseAssetYear(video: MwBCOVVideo): String {
            return video.customFields["1001assetyear"].orEmpty()
        }

        /**
         * Same comma split as genres, with no trimming; the director and producer helpers below
         * follow the same rule.
         */
        private fun parseActors(video: MwBCOVVideo): List<String> {
            return video.customFields["1001actors"]?.split(",") ?: emptyList()
        }

        private fun parseDirectors(video: MwBCOVVideo): List<String> {
            return video.customFields["1001directors"]?.split(",") ?: emptyList()
        }

        private fun parseProducers(video: MwBCOVVideo): List<String> {
            return video.customFields["1001producers"]?.split(",") ?: emptyList()
        }

        /**
         * A missing package number counts as 0, and a present one must be an integer string. The
         * source flags compare exactly, case included, and a null source sets none of them, so at
         * most one flag is true.
         */
        private fun parsePremiumContentType(video: MwBCOVVideo): PremiumContentType {
            val type = video.customFields["required_package"]?.toInt() ?: 0
            return PremiumContentType.valurFor(
                type,
                video.customFields["external_source"].equals("osn"),
                video.customFields["external_source"].equals("starzplay"),
                video.customFields["external_source"].equals("tod"),
            )
        }
    }
}
