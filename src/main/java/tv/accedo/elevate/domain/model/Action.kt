/*
 * Lists, as a sealed set, the actions a screen can offer, so a `when` over Action must cover every
 * case.
 */
package tv.accedo.elevate.domain.model

import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata

sealed interface Action {
    object Subscribe : Action
    object WatchForFree : Action
    data class Download(val asset: MediaAsset) : Action
    /**
     * Both Play and PlayTrailer accept a null asset and start disabled unless isEnabled is passed.
     */
    data class Play(val asset: MediaAsset?, val isEnabled: Boolean = false) : Action
    data class PlayTrailer(val asset: MediaAsset?, val isEnabled: Boolean = false) : Action
    data class Share(val asset: MediaAsset) : Action
    data class Favorite(val asset: MediaAsset?, val isFavorite: Boolean) : Action
    data class ExternalContentPlay(val type: ContentProviderMetadata) : Action
    object Login : Action
    object RestrictedContentPlay : Action
}
