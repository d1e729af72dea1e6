/*
 * Holds the state of a view-all screen and loads its assets page by page. On creation it passes
 * locale codes into currentFilter, starts the type-specific first load through
 * ViewAllInitContinuation, and follows subscription package types into state. Paging goes through
 * processEvent, which passes the OnLoadNextPage offset to fetchAssetsFromQuery. All changes go
 * through setState on one MutableStateFlow, which stateFlow exposes as a StateFlow.
 */
package app.viewall

import androidx.lifecycle.viewModelScope
import app.datastore.UserAppPreferencesDataSource as DataSources
import app.repository.ContentRepository
import app.repository.AssetRepository as ContainerRepository
import data.ConfigProvider as AppConfig
import kotlinx.coroutines.flow.StateFlow
import app.usecase.AssetsFromQueryUseCaseImpl
import gn.BaseViewModel
import app.datastore.UserAppPreferencesDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.cms.Page

class ViewAllViewModel(
    val page: Page,
    title: String,
    val query: String,
    val viewAllType: String,
    val containerTemplate: String,
    private val assetRepository: AssetsFromQueryUseCaseImpl,
    val contentRepository: ContentRepository,
    val containerRepository: ContainerRepository,
    private val appConfig: AppConfig,
    private val subscriptionRepository: UserAppPreferencesDataSource,
    dataSources: DataSources
) : BaseViewModel<CategoryDataState, ViewAllEvent, Unit>() {

    /**
     * Starts with isLoading true, so the screen shows loading before any fetch or subscription
     * value arrives. The title never changes after construction.
     */
    override val state: MutableStateFlow<CategoryDataState> = MutableStateFlow(
        CategoryDataState(
            title = title,
            isLoading = true
        )
    )

    override val stateFlow: StateFlow<CategoryDataState> get() = state

    /**
     * Holds the latest locale code passed to updateSearchQuery.
     */
    var currentFilter: String = ""

    init {
        // Each locale code emitted calls updateSearchQuery with the fixed query. Collection lasts
        // as long as viewModelScope does.
        dataSources.getLocaleCodeFlow()
            .onEach { localeCode ->
                updateSearchQuery(query, localeCode)
            }
            .launchIn(viewModelScope)

        // The init continuation runs in its own coroutine, and for two of the types it launches
        // further coroutines.
        viewModelScope.launch {
            ViewAllInitContinuation(this@ViewAllViewModel)()
        }

        // map's Unit result is discarded. launchIn only collects the flow so that the state
        // updates inside map actually run.
        subscriptionRepository.packageTypeFlow
            .map {
                // A subscription value (the first one too) clears the loading and error flags; loaded
                // items are kept, and so is paging, which the first value would otherwise switch off.
                state.setState {
                    copy(
                        isLoading = false,
                        isError = false,
                        offset = 0,
                    )
                }
                // This is a second, separate update, so each package type produces two state
                // changes.
                state.setState {
                    copy(userSubscriptionType = it)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * OnLoadNextPage is the only event handled. Its offset is passed on as the query offset.
     */
    fun processEvent(intent: ViewAllEvent) {
        when (intent) {
            is ViewAllEvent.OnLoadNextPage -> {
                fetchAssetsFromQuery(offset = intent.offset)
            }
        }
    }

    fun fetchAssetsFromQuery(offset: Int) {
        // The page size is read from config on every call, so each page uses the current value.
        val pageSize = appConfig.appConfig.ovpPageSize

        viewModelScope.launch {
            // isLoading stays true until the first result from the query flow is folded below.
            state.setState { copy(isLoading = true) }

            assetRepository.getAssetsFromQuery(query, offset = offset, limit = pageSize)
                .collect { result ->
                    state.setState {
                        // The fold runs inside setState, so it merges with the state as it is at
                        // that emission. On success, items grow by the page's results, offset
                        // takes the returned page, and hasMorePage takes hasMore. On failure, only
                        // the flags change.
                        result.fold(
                            onSuccess = { pagedResult ->
                                val items = this.items + pagedResult.results

                                // An empty page counts as shows
                                val assetType = when (pagedResult.results.firstOrNull()) {
                                    null -> {
                                        Asset.Type.SHOW
                                    }
                                    is Movie -> {
                                        // Only the first result decides the type. A page starting
                                        // with an Episode counts as SHOW even if movies follow it,
                                        // and any Asset subtype not listed falls to MOVIE.
                                        Asset.Type.MOVIE
                                    }
                                    is Show -> {
                                        Asset.Type.SHOW
                                    }
                                    is Episode -> {
                                        Asset.Type.SHOW
                                    }
                                    else -> {
                                        Asset.Type.MOVIE
                                    }
                                }

                                val template: Container.Template = when (containerTemplate) {
                                    "RECOMMENDATIONS" -> {
                                        // The template depends only on containerTemplate, so it is
                                        // the same for every page. RECOMMENDATIONS and unknown
                                        // names give Category, WIDE and CONTINUE_WATCHING give
                                        // Wide, and PORTRAIT gives Portrait.
                                        Container.Template.Grid(Container.ItemType.Category)
                                    }
                                    "WIDE" -> {
                                        Container.Template.Grid(Container.ItemType.Wide)
                                    }
                                    "CONTINUE_WATCHING" -> {
                                        Container.Template.Grid(Container.ItemType.Wide)
                                    }
                                    "PORTRAIT" -> {
                                        Container.Template.Grid(Container.ItemType.Portrait)
                                    }
                                    else -> {
                                        Container.Template.Grid(Container.ItemType.Category)
                                    }
                                }

                                copy(
                                    items = items,
                                    isLoading = false,
                                    isError = false,
                                    offset = pagedResult.page,
                                    hasMorePage = pagedResult.hasMore,
                                    assetType = assetType,
                                    template = template
                                )
                            },
                            onFailure = {
                                copy(isLoading = false, isError = true)
                            }
                        )
                    }
                }
        }
    }

    /**
     * Only filter is stored, and the state is not touched here.
     */
    fun updateSearchQuery(searchQuery: String, filter: String) {
        currentFilter = filter
    }

    /**
     * ViewAllViewModelFactory calls this to build the view model from the five screen arguments.
     */
    interface Factory {
        fun create(
            page: Page,
            title: String,
            query: String,
            viewAllType: String,
            containerTemplate: String
        ): ViewAllViewModel
    }
}
