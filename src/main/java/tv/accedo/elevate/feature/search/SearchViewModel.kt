/*
 * Drives the search screen: three independent searches (movies, shows and series) call injected
 * use cases and write paged results into one MutableStateFlow that the screen observes. A query
 * edit arrives through processEvent and is stored in the state. A collector in init notices the
 * changed text and restarts all three searches from page 0 when isValidQuery accepts it, and a
 * package-type emission does the same for the current query. Each search function keeps its own
 * Job, so a newer call cancels the older one, and later pages are appended to the first.
 */
package tv.accedo.elevate.feature.search

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import app.datastore.UserAppPreferencesDataSource as DataSources
import app.datastore.UserAppPreferencesDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.ContentPlaybackUseCase
import app.auth.GetMovieDetails as HistoryRepository
import app.auth.SearchMovies as MovieRepository
import repository.SeriesRepository
import app.auth.GetShowDetails as SuggestionRepository
import app.search.SearchScreenViewState
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import app.usecase.ContentPlaybackUseCaseImpl
import usecase.ControlRepositoryHolder
import app.usecase.GetMovieDetailsImpl as HistoryRepositoryImpl
import app.usecase.SearchMoviesImpl as MovieRepositoryImpl
import app.usecase.SearchSeriesImpl as SeriesRepositoryImpl
import app.usecase.GetShowDetailsImpl as SuggestionRepositoryImpl
import java.util.regex.Pattern

class SearchViewModel(
    controlRepositoryHolder: ControlRepositoryHolder,
    dataSources: DataSources,
    movieRepository: MovieRepositoryImpl,
    seriesRepository: SeriesRepositoryImpl,
    showRepository: ContentPlaybackUseCaseImpl,
    suggestionRepository: SuggestionRepositoryImpl,
    historyRepository: HistoryRepositoryImpl,
    userAppPreferences: UserAppPreferencesDataSource,
) : BaseViewModel<SearchScreenViewState, SearchEvent, Unit>() {

    /**
     * Concrete implementations arrive through the constructor but are kept as their interface
     * types, and the search functions below call through these fields.
     */
    private val movieRepository: MovieRepository = movieRepository
    private val seriesRepository: SeriesRepository = seriesRepository
    private val showRepository: ContentPlaybackUseCase = showRepository
    private val suggestionRepository: SuggestionRepository = suggestionRepository
    private val historyRepository: HistoryRepository = historyRepository

    /**
     * Shared eagerly, so isValidQuery reads the threshold from whatever configuration last
     * arrived; until the first emission it holds ApplicationConfiguration.EMPTY.
     */
    private val configState =
        controlRepositoryHolder.controlRepository.appConfiguration.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ApplicationConfiguration.EMPTY
        )

    /**
     * One handle per category: each search function cancels its previous job before launching, so
     * only the newest request for a category can still write results.
     */
    private var _movieSearchJob :Job? = null
    private var _showSearchJob :Job? = null
    private var _seriesSearchJob :Job? = null
    /**
     * The query and all three result categories live in this one state object, and every write
     * goes through update with copy.
     */
    private val uiState = MutableStateFlow(SearchScreenViewState())
    /**
     * Overwritten by each locale emission and read whenever a search request is made, so searches
     * started before the first emission use the initial value.
     */
    internal var _language = ""

    override val stateFlow: StateFlow<SearchScreenViewState>
        get() = uiState

    init {

        dataSources
            .getLocaleCodeFlow()
            .map { it.toString() }
            .onEach { _language = it }
            .launchIn(viewModelScope)


        // collectLatest reacts to each distinct query text. The search calls launch separate jobs
        // in viewModelScope, so cancellation here does not stop them; each search function cancels
        // its own earlier job instead. Queries rejected by isValidQuery leave the previous results
        // in place.
        viewModelScope.launch {
            uiState
                .map { it.searchQuery.text }
                .distinctUntilChanged()
                .collectLatest { query ->
                    if (isValidQuery(query)) {
                        searchMovies(0)
                        searchShows(0)
                        searchSeries(0)
                    }
                }
        }
        // Re-runs all three searches for the current query when the package type emits; the value
        // returned by map is discarded, and the block runs for its side effect once launchIn
        // collects the flow.
        userAppPreferences.packageTypeFlow
            .map {
                val query = uiState.value.searchQuery.text
                if (isValidQuery(query)) {
                    searchMovies(0)
                    searchShows(0)
                    searchSeries(0)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Loads one page of movie results. The query is read inside the launched coroutine, and a page
     * 0 result replaces the list while any other page appends, so calling with 0 resets paging.
     */
    fun searchMovies(page: Int) {
        _movieSearchJob?.cancel()
        _movieSearchJob = viewModelScope.launch {
            val query = state.value.searchQuery.text
            movieRepository.searchMovies(query, page, _language).collect { result ->
                result.onSuccess {
                    uiState.update { currentState ->
                        // The first page replaces the list, later pages are appended
                        val updatedItems = if (page == 0) it.results else currentState.movieResultsViewState.items + it.results
                        currentState.copy(
                            movieResultsViewState = currentState.movieResultsViewState.copy(
                                items = updatedItems,
                                isLoading = false,
                                isError = false,
                                offset = it.page,
                                hasMorePage = it.hasMore
                            )
                        )
                    }
                }.onFailure {
                    // On failure the existing items stay visible; only the loading and error flags
                    // change.
                    uiState.update { currentState ->
                        currentState.copy(
                            movieResultsViewState = currentState.movieResultsViewState.copy(
                                isLoading = false,
                                isError = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Same flow as searchMovies, writing to seriesResultsViewState through its own job.
     */
    fun searchSeries(page: Int) {
        _seriesSearchJob?.cancel()
        _seriesSearchJob = viewModelScope.launch {
            val query = state.value.searchQuery.text
            seriesRepository.searchSeries(query, page, _language).collect { result ->
                result.onSuccess {
                    uiState.update { currentState ->
                        val updatedItems = if (page == 0) it.results else currentState.seriesResultsViewState.items + it.results
                        currentState.copy(
                            seriesResultsViewState = currentState.seriesResultsViewState.copy(
                                items = updatedItems,
                                isLoading = false,
                                isError = false,
                                offset = it.page,
                                hasMorePage = it.hasMore
                            )
                        )
                    }
                }.onFailure {
                    uiState.update { currentState ->
                        currentState.copy(
                            seriesResultsViewState = currentState.seriesResultsViewState.copy(
                                isLoading = false,
                                isError = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Same flow as searchMovies for shows, with its own job and its own state slice.
     */
    fun searchShows(page: Int) {
        _showSearchJob?.cancel()
        _showSearchJob = viewModelScope.launch {
            val query = state.value.searchQuery.text
            showRepository.searchShows(query, page, _language).collect { result ->
                result.onSuccess {
                    uiState.update { currentState ->
                        val updatedItems = if (page == 0) it.results else currentState.showResultsViewState.items + it.results
                        currentState.copy(
                            showResultsViewState = currentState.showResultsViewState.copy(
                                items = updatedItems,
                                isLoading = false,
                                isError = false,
                                offset = it.page,
                                hasMorePage = it.hasMore
                            )
                        )
                    }
                }.onFailure {
                    uiState.update { currentState ->
                        currentState.copy(
                            showResultsViewState = currentState.showResultsViewState.copy(
                                isLoading = false,
                                isError = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Events from the screen: a query edit (searched by the collector in init), the next page of
     * each category that has more, a picked result (opened by the screen), and clearing it.
     */
    fun processEvent(event: SearchViewEvent) {
        when (event) {
            is SearchViewEvent.SearchQuery -> uiState.update {
                // The threshold flag is computed from the new text at once, while the search
                // itself runs only after the init collector sees the changed text.
                it.copy(searchQuery = event.value, isQueryBelowThreshold = !isValidQuery(event.value.text))
            }
            SearchViewEvent.FetchNextPage -> with(uiState.value) {
                // Each category advances from the page it last received. If movies stopped at
                // offset 2 with more pages and series has none left, only movie page 3 is
                // requested.
                if (movieResultsViewState.hasMorePage) searchMovies(movieResultsViewState.offset + 1)
                if (seriesResultsViewState.hasMorePage) searchSeries(seriesResultsViewState.offset + 1)
                if (showResultsViewState.hasMorePage) searchShows(showResultsViewState.offset + 1)
            }
            is SearchViewEvent.ItemClick -> uiState.update { it.copy(fullAsset = event.asset) }
            SearchViewEvent.ClearSelection -> uiState.update { it.copy(fullAsset = null) }
        }
    }

    fun isValidQuery(query: String): Boolean {
        // Queries shorter than the configured threshold are only accepted when numeric
        if (query.length < configState.value.searchMinimumLetterThreshold) {
            // Example with a threshold of 3: "ab" fails, while "12" and "-1.5" pass and "1."
            // fails. An empty query fails whenever the threshold is above zero. At or above the
            // threshold any text is accepted.
            val pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?")
            return pattern.matcher(query).matches()
        }

        return true
    }

}
