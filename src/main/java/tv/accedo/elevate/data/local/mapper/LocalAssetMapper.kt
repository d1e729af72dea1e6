package tv.accedo.elevate.data.local.mapper

import tv.accedo.elevate.data.local.model.AnonLocalAssetEntity
import tv.accedo.elevate.data.local.model.LocalAsset
import tv.accedo.elevate.data.local.model.UserLocalAssetEntity
import tv.accedo.elevate.domain.model.Channel
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.ShowSubType

/**
 * Mapper class for converting between domain models and local asset entities.
 */
class LocalAssetMapper {
    /**
     * Maps a local asset to a domain Channel object.
     *
     * @param localAsset The local asset to map.
     * @return The mapped domain Channel object.
     */
    fun mapToDomainChannel(localAsset: LocalAsset): Channel {
        // The channel id comes from id, which matches the value written when a channel is saved.
        return Channel(
            id = localAsset.id,
            title = localAsset.title,
            description = localAsset.description,
            isFavorite = localAsset.isFavorite,
            images = localAsset.images,
            premiumContentType = localAsset.premiumContentType,
        )
    }

    /**
     * Maps a list of local assets to a list of domain Episode objects.
     *
     * @param localAssets The local assets to map.
     * @return The mapped domain Episode objects.
     */
    fun mapToDomainEpisodes(localAssets: List<LocalAsset>): List<Episode> {
        // Keeps input order and size. An empty list gives an empty list.
        return localAssets.map {
            mapToDomainEpisode(localEpisode = it)
        }
    }

    /**
     * Maps a local asset to a domain Episode object.
     *
     * @param localEpisode The local asset to map.
     * @return The mapped domain Episode object.
     */
    @JvmName("mapToDomainEpisode")
    fun mapToDomainEpisode(localEpisode: LocalAsset): Episode {
        // A null genres field becomes an empty list, so callers never see null. Rows read before
        // genres was written fall into this case.
        return Episode(
            id = localEpisode.id,
            title = localEpisode.title,
            description = localEpisode.description,
            duration = localEpisode.totalDuration,
            watchedPosition = localEpisode.watchedPosition,
            episodeNumber = localEpisode.episodeNumber,
            isFavorite = localEpisode.isFavorite,
            showId = localEpisode.showId,
            seasonNumber = localEpisode.seasonNumber,
            seasonId = localEpisode.seasonId,
            images = localEpisode.images,
            lastWatchedAt = localEpisode.bookmarkUpdateDate,
            premiumContentType = localEpisode.premiumContentType,
            mpegStreamDetails = localEpisode.mpegStreamDetails,
            genres = localEpisode.genres ?: emptyList()
        )
    }

    /**
     * Maps a local asset to a domain Movie object.
     *
     * @param localAsset The local asset to map.
     * @return The mapped domain Movie object.
     */
    fun mapToDomainMovie(localAsset: LocalAsset): Movie {
        // Movies carry no show, season or genre fields, so those stored columns are ignored.
        return Movie(
            id = localAsset.id,
            title = localAsset.title,
            description = localAsset.description,
            watchedPosition = localAsset.watchedPosition,
            duration = localAsset.totalDuration,
            isFavorite = localAsset.isFavorite,
            images = localAsset.images,
            premiumContentType = localAsset.premiumContentType,
            mpegStreamDetails = localAsset.mpegStreamDetails,
        )
    }

    /**
     * Maps a local asset to a domain Show object.
     *
     * @param localAsset The local asset to map.
     * @return The mapped domain Show object.
     */
    fun mapToDomainShow(localAsset: LocalAsset): Show {
        // The stored subtype text is decoded by ShowSubType.getSubtype. It must match what
        // encodeSubtype wrote in the mapToLocalAsset functions.
        return Show(
            id = localAsset.id,
            title = localAsset.title,
            description = localAsset.description,
            isFavorite = localAsset.isFavorite,
            images = localAsset.images,
            subtype = ShowSubType.getSubtype(localAsset.subtype),
            premiumContentType = localAsset.premiumContentType,
        )
    }

    /**
     * Maps a domain Channel object to a local asset entity for anonymous users.
     *
     * @param domainChannel The domain Channel object to map.
     * @return The mapped local asset entity for anonymous users.
     */
    fun mapToLocalAssetAnon(domainChannel: Channel): AnonLocalAssetEntity {
        // Channels store no progress: watchedPosition and totalDuration are fixed at 0. The type
        // string "channel" tags the row so readers can choose the matching mapToDomain function.
        return AnonLocalAssetEntity(
            id = domainChannel.id,
            watchedPosition = 0,
            totalDuration = 0,
            title = domainChannel.title,
            description = domainChannel.description,
            images = domainChannel.images,
            type = "channel",
            isFavorite = domainChannel.isFavorite,
            premiumContentType = domainChannel.premiumContentType,
        )
    }

    /**
     * Maps a domain Episode object to a local asset entity for anonymous users.
     *
     * @param domainEpisode The domain Episode object to map.
     * @return The mapped local asset entity for anonymous users.
     */
    @JvmName("mapToLocalAssetAnon")
    fun mapToLocalAssetAnon(domainEpisode: Episode): AnonLocalAssetEntity {
        // The row is tagged "episode" and keeps show and season links. Genres are not passed, so
        // the entity's own default applies.
        return AnonLocalAssetEntity(
            id = domainEpisode.id,
            showId = domainEpisode.showId,
            seasonId = domainEpisode.seasonId,
            seasonNumber = domainEpisode.seasonNumber,
            episodeNumber = domainEpisode.episodeNumber,
            watchedPosition = domainEpisode.watchedPosition,
            totalDuration = domainEpisode.duration,
            title = domainEpisode.title,
            description = domainEpisode.description,
            images = domainEpisode.images,
            type = "episode",
            isFavorite = domainEpisode.isFavorite,
            premiumContentType = domainEpisode.premiumContentType,
            mpegStreamDetails = domainEpisode.mpegStreamDetails,
        )
    }

    /**
     * Maps a domain Movie object to a local asset entity for anonymous users.
     *
     * @param domainMovie The domain Movie object to map.
     * @return The mapped local asset entity for anonymous users.
     */
    fun mapToLocalAssetAnon(domainMovie: Movie): AnonLocalAssetEntity {
        // The type "movie" tags the row. Show and season fields are left to the entity defaults.
        return AnonLocalAssetEntity(
            id = domainMovie.id,
            watchedPosition = domainMovie.watchedPosition,
            totalDuration = domainMovie.duration,
            title = domainMovie.title,
            description = domainMovie.description,
            images = domainMovie.images,
            type = "movie",
            isFavorite = domainMovie.isFavorite,
            premiumContentType = domainMovie.premiumContentType,
            mpegStreamDetails = domainMovie.mpegStreamDetails,
        )
    }

    /**
     * Maps a domain Show object to a local asset entity for anonymous users.
     *
     * @param domainShow The domain Show object to map.
     * @return The mapped local asset entity for anonymous users.
     */
    fun mapToLocalAssetAnon(domainShow: Show): AnonLocalAssetEntity {
        // Shows pass no watchedPosition or totalDuration, so the entity defaults apply. The
        // subtype is stored through encodeSubtype so getSubtype can read it back.
        return AnonLocalAssetEntity(
            id = domainShow.id,
            title = domainShow.title,
            description = domainShow.description,
            images = domainShow.images,
            type = "show",
            isFavorite = domainShow.isFavorite,
            subtype = ShowSubType.encodeSubtype(domainShow.subtype),
            premiumContentType = domainShow.premiumContentType,
        )
    }

    /**
     * Maps a domain Channel object to a local asset entity for authenticated users.
     *
     * @param domainChannel The domain Channel object to map.
     * @return The mapped local asset entity for authenticated users.
     */
    fun mapToLocalAssetUser(domainChannel: Channel): UserLocalAssetEntity {
        // Same fields as the anonymous channel mapping, but written to the user table. Progress is
        // fixed at 0.
        return UserLocalAssetEntity(
            id = domainChannel.id,
            watchedPosition = 0,
            totalDuration = 0,
            title = domainChannel.title,
            description = domainChannel.description,
            images = domainChannel.images,
            type = "channel",
            isFavorite = domainChannel.isFavorite,
            premiumContentType = domainChannel.premiumContentType,
        )
    }

    /**
     * Maps a domain Episode object to a local asset entity for authenticated users.
     *
     * @param domainEpisode The domain Episode object to map.
     * @return The mapped local asset entity for authenticated users.
     */
    fun mapToLocalAssetUser(domainEpisode: Episode): UserLocalAssetEntity {
        // Unlike the anonymous episode mapping, this one also stores genres.
        return UserLocalAssetEntity(
            id = domainEpisode.id,
            showId = domainEpisode.showId,
            seasonId = domainEpisode.seasonId,
            seasonNumber = domainEpisode.seasonNumber,
            episodeNumber = domainEpisode.episodeNumber,
            watchedPosition = domainEpisode.watchedPosition,
            totalDuration = domainEpisode.duration,
            title = domainEpisode.title,
            description = domainEpisode.description,
            images = domainEpisode.images,
            type = "episode",
            isFavorite = domainEpisode.isFavorite,
            premiumContentType = domainEpisode.premiumContentType,
            mpegStreamDetails = domainEpisode.mpegStreamDetails,
            genres = domainEpisode.genres,
        )
    }

    /**
     * Maps a domain Movie object to a local asset entity for authenticated users.
     *
     * @param domainMovie The domain Movie object to map.
     * @return The mapped local asset entity for authenticated users.
     */
    fun mapToLocalAssetUser(domainMovie: Movie): UserLocalAssetEntity {
        // Mirrors the anonymous movie mapping, but targets the user table.
        return UserLocalAssetEntity(
            id = domainMovie.id,
            watchedPosition = domainMovie.watchedPosition,
            totalDuration = domainMovie.duration,
            title = domainMovie.title,
            description = domainMovie.description,
            images = domainMovie.images,
            type = "movie",
            isFavorite = domainMovie.isFavorite,
            premiumContentType = domainMovie.premiumContentType,
            mpegStreamDetails = domainMovie.mpegStreamDetails,
        )
    }

    /**
     * Maps a domain Show object to a local asset entity for authenticated users.
     *
     * @param domainShow The domain Show object to map.
     * @return The mapped local asset entity for authenticated users.
     */
    fun mapToLocalAssetUser(domainShow: Show): UserLocalAssetEntity {
        // Mirrors the anonymous show mapping. Subtype encoding must stay paired with
        // ShowSubType.getSubtype.
        return UserLocalAssetEntity(
            id = domainShow.id,
            title = domainShow.title,
            description = domainShow.description,
            images = domainShow.images,
            type = "show",
            isFavorite = domainShow.isFavorite,
            subtype = ShowSubType.encodeSubtype(domainShow.subtype),
            premiumContentType = domainShow.premiumContentType,
        )
    }
}
