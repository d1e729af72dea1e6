/*
 * Base view model for content detail screens that exposes control and action state flows, the
 * user's package type, and helpers for favorites and watch analytics. Creating it starts three
 * collections in viewModelScope: the package type flow, a locale code flow that writes contentId,
 * and an auth state flow that is given this view model. Subclasses override processEvent and read
 * or write the shared state flows.
 */
package app.contentdetail.ui

import androidx.lifecycle.viewModelScope
import app.datastore.UserAppPreferencesDataSource as DataSources
import analytics.Analytics
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl as LocalAnalyticsDataSourceHelper
import app.repository.AssetRepository as FavoriteRepository
import gn.BaseViewModel
import app.datastore.UserAppPreferencesDataSource
import app.tracking.toTrackingProperties
import app.usecase.AuthStateImpl
import app.repository.AssetRepository as FavoriteRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.MediaAsset
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

abstract class BaseDetailsViewModel<STATE_T, EVENT_T, EFFECT_T>(
    dataSources: DataSources,
    favoriteRepository: FavoriteRepositoryImpl,
    authState: AuthStateImpl,
    protected val localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    userAppPreferencesDataSource: UserAppPreferencesDataSource
) : BaseViewModel<STATE_T, EVENT_T, EFFECT_T>() {
    protected val favoriteRepository: FavoriteRepository = favoriteRepository

    /**
     * Internal and mutable so code in this module can write control state, while controlState
     * gives observers a read-only view.
     */
    internal val mutableState = MutableStateFlow(ControlViewState.INITIAL)
    val controlState = mutableState.asStateFlow()

    val actionsState = MutableStateFlow(ActionsViewState.EMPTY)
    /**
     * Read-only view of actionsState, which starts with no actions.
     */
    val actions = actionsState.asStateFlow()

    /** Events of the screen (the download events of the movie details). */
    open fun processEvent(event: EVENT_T) {}

    var contentId: String = ""

    /**
     * Starts eagerly and is seeded with the stored subscription type, so value is usable before
     * packageTypeFlow first emits.
     */
    val userPackage = userAppPreferencesDataSource.packageTypeFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        userAppPreferencesDataSource.getUserSubscriptionType()
    )

    init {
        val localeCodeFlow = LocaleCodeFlow(dataSources.preferences)

        // Each value from LocaleCodeFlow overwrites contentId, replacing any value set earlier.
        localeCodeFlow.onEach { contentId = it }
            .launchIn(viewModelScope)

        AuthStateFlow(authState.authState(), this)
            .launchIn(viewModelScope)
    }

    /**
     * Picks an analytics path from the user's package and the content's premium type; free content
     * watched by a free user matches no branch and logs nothing.
     */
    fun logFirstStartWatch(
        userPackageType: PackageType,
        premiumContentType: PremiumContentType,
        contentId: String
    ) {
        when {
            // Paid content with a free user is tracked at once, with contentId as showId.
            !premiumContentType.isFree() && userPackageType.isFree() -> {
                Analytics.instance.track {
                    name = "subscribe_to_watch_clicked"
                    property("showId", contentId)
                }
            }

            // Any non-free user goes through the helper in a coroutine, and ShowTrackingAction is
            // tracked only inside the callback the helper is given.
            !userPackageType.isFree() -> {
                viewModelScope.launch {
                    localAnalyticsDataSourceHelper.logFirstStartWatchEvent(userPackageType, premiumContentType) {
                        Analytics.instance.track(
                            ShowTrackingAction(contentId)
                        )
                    }
                }
            }
        }
    }

    /**
     * Saves a favorite change in the background and records a matching analytics event.
     */
    fun updateFavorite(asset: MediaAsset, favorite: Boolean) {
        // Update the favorite
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.updateFavorite(asset, favorite)
        }

        // Analytics
        Analytics.instance.track {
            // For example, favorite = true gives "action.favoritesAdd", and false gives
            // "action.favoritesRemove".
            name = if (favorite) {
                "action.favoritesAdd"
            } else "action.favoritesRemove"

            properties(asset.toTrackingProperties())
        }
    }
}
