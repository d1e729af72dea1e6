package tv.accedo.elevate.domain.model

import android.os.Parcelable
import kotlinx.serialization.Serializable
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.accedo.elevate.domain.model.subscription.canPlay

/**
 * Assets must be both Parcelable and Java-serializable, so every implementation has to support
 * both mechanisms.
 */
@Serializable
sealed interface Asset : Parcelable, java.io.Serializable {
    val id: String
    val title: String
    val description: String
    val premiumContentType: PremiumContentType
    val externalUrl: String?
    val images: List<Image>
    val cuePoints: List<CuePoint>
    val isFavorite: Boolean
    val isFamilySafe: Boolean
    /**
     * Determines whether this asset can be played by the given subscription type.
     *
     * @param userSubscriptionType The user's subscription type.
     * @return true if the user can play this asset, false otherwise.
     */
    fun canBePlayedBy(
        userSubscriptionType: PackageType
    ): Boolean = userSubscriptionType.canPlay(premiumContentType)

    /**
     * Episodes show their show title rather than the episode title; every other asset kind falls
     * back to its own title.
     */
    val displayTitle
        get() = when (this) {
            is Channel -> title
            is Episode -> showTitle
            is Movie -> title
            is Trailer -> this.title
            else -> this.title
        }

    /** The kind of titles a list holds (a category or "see all" list's assetType). */
    object Type {
        const val MOVIE = 1
        const val SHOW = 2
    }
}
