/*
 * Turns content records, whose fields are mostly string attributes keyed by name, into domain
 * assets: episodes, seasons, shows and movies (including live ones). loadAssets is the entry
 * point: it reads the family-safe setting from the asset source, picks a builder for each record
 * by its internal asset type, then filters the results. The builders share small private readers
 * that turn single attributes into strings, lists, flags, images or stream details, with empty
 * defaults when a key is absent. Image URLs are built from the configured resizer base URL, and
 * stream details are parsed with one Gson instance shared by all mappers.
 */
package app.mapper

import app.auth.AssetSource
import com.google.gson.Gson
import datasource.ApplicationConfigurationDataSource
import dto.ContentDto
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

class AssetMapper(
    private val configProvider: ApplicationConfigurationDataSource,
    private val source: AssetSource,
) {

    /**
     * Keeps only the three image attributes and maps each to one Image, so a record with none of
     * them gets an empty list; image order follows the iteration order of the attribute map. With
     * base "B" and value "x.jpg", fallback is "Bx.jpg" and transform is "B{transforms}/x.jpg",
     * where "{transforms}" stays a literal placeholder.
     */
    private fun getImages(dto: ContentDto): List<Image> {
        val imageKeys = listOf("1001imagelandscape", "1001imageportrait", "1001imagebanner")
        val images = dto.attributes
            .filterKeys { key -> imageKeys.any { key == it } }
        return images.map { (t, u) ->
            val type = when (t) {
                "1001imagelandscape" -> Image.Type.Backdrop
                "1001imagebanner" -> Image.Type.Banner
                else -> Image.Type.Poster
            }
            // The configuration is read again for every image, not once per record.
            val baseUrl = configProvider.getApplicationConfiguration().imageResizerServiceUrl
            val url = baseUrl + u
            val transformUrl = "$baseUrl{transforms}/$u"
            // The banner has no ratio of its own and falls back to 1:1.
            val aspectRatio = when (t) {
                "1001imagelandscape" -> 16f / 9f
                "1001imageportrait" -> 2f / 3f
                else -> 1f
            }
            Image(
                type = type,
                aspectRatio = aspectRatio,
                fallback = url,
                transform = transformUrl
            )
        }
    }

    /**
     * Season and episode numbers default to 0 when absent, but a value that is not a plain integer
     * makes toInt throw and fails the whole mapping.
     */
    fun toEpisode(dto: ContentDto): Episode {
        return Episode(
            id = dto.id,
            name = dto.title,
            timestamp = dto.timestamp,
            assetYear = getAssetYear(dto),
            index = dto.attributes["1001episodenumber"]?.toInt() ?: 0,
            seasonId = dto.attributes["1001seasonid"] ?: "",
            seasonIndex = dto.attributes["1001seasonnumber"]?.toInt() ?: 0,
            showId = dto.attributes["1001seriesid"] ?: "",
            description = dto.description,
            images = getImages(dto),
            genres = getGenres(dto),
            ratings = getRatings(dto),
            countryOfOrigin = getOrigin(dto),
            actors = getActors(dto),
            directors = getDirectors(dto),
            producers = getProducers(dto),
            premiumContentType = getPremiumContentType(dto),
            streamDetails = getStreamDetails(dto),
            trailerUrl = dto.attributes["external_url"],
            isFamilySafe = isFamilySafe(dto)
        )
    }

    fun toMovie(dto: ContentDto): Movie {
        return Movie(
            id = dto.id,
            name = dto.title,
            assetYear = getAssetYear(dto),
            timestamp = dto.timestamp,
            genres = getGenres(dto),
            actors = getActors(dto),
            directors = getDirectors(dto),
            producers = getProducers(dto),
            countryOfOrigin = getOrigin(dto),
            providerId = dto.attributes["1001providerid"] ?: "",
            description = dto.description,
            images = getImages(dto),
            ratings = getRatings(dto),
            premiumContentType = getPremiumContentType(dto),
            isComingSoon = getIsComingSoon(dto),
            streamDetails = getStreamDetails(dto),
            trailerId = dto.attributes["1001trailerid"] ?: "",
            trailerUrl = dto.attributes["external_url"],
            isFamilySafe = isFamilySafe(dto)
        )
    }

    /**
     * The season's podcastId is filled from the series id attribute, the same key that gives an
     * episode its showId.
     */
    fun toSeason(dto: ContentDto): Season {
        return Season(
            id = dto.id,
            name = dto.title,
            index = dto.attributes["1001seasonnumber"]?.toInt() ?: 0,
            podcastId = dto.attributes["1001seriesid"] ?: "",
            images = getImages(dto),
            premiumContentType = getPremiumContentType(dto),
            isFamilySafe = isFamilySafe(dto),
        )
    }

    fun toShow(dto: ContentDto): Show {
        return Show(
            id = dto.id,
            title = dto.title,
            assetYear = getAssetYear(dto),
            timestamp = dto.timestamp,
            genres = getGenres(dto),
            actors = getActors(dto),
            directors = getDirectors(dto),
            producers = getProducers(dto),
            countryOfOrigin = getOrigin(dto),
            description = dto.description,
            images = getImages(dto),
            ratings = getRatings(dto),
            providerId = dto.attributes["1001providerid"] ?: "",
            subType = getShowSubType(dto),
            isComingSoon = getIsComingSoon(dto),
            premiumContentType = getPremiumContentType(dto),
            trailerId = dto.attributes["1001trailerid"] ?: "",
            trailerUrl = dto.attributes["external_url"],
            isFamilySafe = isFamilySafe(dto),
        )
    }

    /**
     * The single MPAA value is used as both fields of one ParentalRating; without the attribute
     * there are no ratings.
     */
    private fun getRatings(dto: ContentDto): List<ParentalRating> {
        return dto.attributes["1001ratingmpaa"]?.let {
            listOf(ParentalRating(it, it))
        } ?: emptyList()
    }

    private fun getOrigin(dto: ContentDto): String {
        return dto.attributes["1001origin"] ?: ""
    }

    /**
     * Splitting does not trim, so "A, B" gives "A" and " B", and an empty value gives a list
     * holding one empty string; the same holds for directors, producers and genres.
     */
    private fun getActors(dto: ContentDto): List<String> {
        return dto.attributes["1001actors"]?.split(",") ?: emptyList()
    }

    private fun getDirectors(dto: ContentDto): List<String> {
        return dto.attributes["1001directors"]?.split(",") ?: emptyList()
    }

    private fun getProducers(dto: ContentDto): List<String> {
        return dto.attributes["1001producers"]?.split(",") ?: emptyList()
    }

    private fun getGenres(dto: ContentDto): List<Genre> {
        return dto.attributes["1001genre"]?.split(",")?.map { Genre(name = it) }
            ?: emptyList()
    }

    /**
     * A missing package counts as 0, and a non-numeric one makes parseInt throw. Source names are
     * compared case-insensitively, so "OSN" sets isOsn.
     */
    private fun getPremiumContentType(dto: ContentDto): PremiumContentType {
        val requiredPackage =
            Integer.parseInt(dto.attributes["required_package"] ?: "0")
        val isOsn = "osn".equals(dto.attributes["external_source"], true)
        val isStarz = "starzplay".equals(dto.attributes["external_source"], true)
        val isShahid = "tod".equals(dto.attributes["external_source"], true)
        return PremiumContentType.valurFor(requiredPackage, isOsn, isStarz, isShahid)
    }

    private fun getIsComingSoon(dto: ContentDto): Boolean {
        // Only "yes" in any letter case counts, so "true" or an absent key gives false.
        return "yes".equals(dto.attributes["coming_soon"] ?: "", true)
    }

    private fun getAssetYear(dto: ContentDto): String {
        return dto.attributes["1001assetyear"] ?: ""
    }

    private fun isFamilySafe(dto: ContentDto): Boolean {
        // A missing attribute compares as unequal to "yes", so the asset counts as not
        // family-safe.
        return "yes".equals(dto.attributes["is_family_safe"], true)
    }

    private fun getStreamDetails(dto: ContentDto): StreamDetails? {
        // A missing attribute makes Gson return null, and malformed JSON throws and is caught, so
        // both give null rather than failing the record.
        return try {
            gson.fromJson(dto.attributes["mpeg_streaming_details"], StreamDetails::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun getShowSubType(dto: ContentDto): ShowSubType {
        return ShowSubType.getSubtype(dto.attributes["1001assettypeexternal"] ?: "")
    }

    companion object {
        /**
         * One Gson instance is shared by all AssetMapper instances.
         */
        private val gson = Gson()
    }

    suspend fun loadAssets(
        items: List<ContentDto>,
    ): List<Asset> {
        // If the setting can't be read, only family-safe assets are kept.
        val isOnlySFAssets = source.isFamilySafeModeEnabled().getOrElse { true }
        // The type is matched after lowercasing, so "Episode" and "EPISODE" both pick the episode
        // branch; a missing or unknown type falls through to a plain Movie.
        return items.map { item ->
            when (item.attributes["1001assettypeinternal"]?.lowercase() ?: "") {
                "episode" -> {
                    toEpisode(item)
                }

                "season" -> {
                    toSeason(item)
                }

                "container" -> {
                    toShow(item)
                }

                "live" -> {
                    // Live items are built inline because they need isLive = true, which toMovie
                    // does not set; this branch passes no isComingSoon.
                    Movie(
                        id = item.id,
                        name = item.title,
                        assetYear = getAssetYear(item),
                        timestamp = item.timestamp,
                        genres = getGenres(item),
                        actors = getActors(item),
                        directors = getDirectors(item),
                        producers = getProducers(item),
                        countryOfOrigin = getOrigin(item),
                        providerId = item.attributes["1001providerid"] ?: "",
                        description = item.description,
                        images = getImages(item),
                        ratings = getRatings(item),
                        premiumContentType = getPremiumContentType(item),
                        isLive = true,
                        streamDetails = getStreamDetails(item),
                        trailerId = item.attributes["1001trailerid"] ?: "",
                        trailerUrl = item.attributes["external_url"],
                        isFamilySafe = isFamilySafe(item)
                    )
                }

                else -> {
                    // Any type not matched above, including an empty one, is mapped as a movie.
                    toMovie(item)
                }
            }
        }.filter { asset ->
            if (isOnlySFAssets) {
                // Every item is mapped before filtering, so with the mode on, assets not marked
                // family-safe are dropped from the result while the remaining ones keep their
                // input order.
                asset.isFamilySafe
            } else {
                true
            }
        }
    }
}
