package app.viewall

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.datastore.UserAppPreferencesDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.Category
import tv.accedo.elevate.domain.model.cms.Page
import app.usecase.GetShowsByCategoryImpl
import app.usecase.MoviesByCategoryUseCase

class CategoryViewModel @AssistedInject constructor(
    @Assisted("page") val page: Page,
    @Assisted("title") categoryTitle: String,
    @Assisted("id") val categoryId: String,
    @Assisted("type") val categoryType: Category.Type,
    private val categoryRepository: MoviesByCategoryUseCase,
    private val subscriptionRepository: GetShowsByCategoryImpl,
    userPrefs: UserAppPreferencesDataSource
) :
    BaseViewModel<CategoryDataState, CategoryEvent, Unit>
        () {

    /**
     * Starts with isLoading true so the screen shows the grid, not the empty message, before the
     * first fetch runs.
     */
    override val stateFlow: StateFlow<CategoryDataState> =
        MutableStateFlow(CategoryDataState(title = categoryTitle, isLoading = true))

    init {

        viewModelScope.launch {

            fetchItems(0)
        }
        // Keeps the subscription type in state in step with stored preferences for the whole view
        // model lifetime.
        userPrefs.subscriptionTypeFlow.onEach { type ->
            updateState {
                copy(
                    userSubscriptionType = type
                )
            }
        }.launchIn(viewModelScope)
    }

    override fun processEvent(event: CategoryEvent) {
        when (event) {
            is CategoryEvent.OnLoadNextPage -> {
                // Each event starts its own coroutine, so overlapping requests are held off only
                // by the isLoading check on the screen side.
                viewModelScope.launch {
                    fetchItems(event.offset)
                }
            }
        }
    }

    /**
     * Sets isLoading before fetching; every emitted result then clears it. If the flow ends
     * without emitting or throws, isLoading stays true and paging stops.
     */
    private suspend fun fetchItems(offset: Int) {

        updateState { copy(isLoading = true) }
        // Only SHOWS goes through the shows use case, mapped to ShowAsset; every other type is
        // fetched as VOD.
        when (categoryType) {
            Category.Type.SHOWS -> {
                subscriptionRepository.execute(
                    GetShowsByCategoryParam(
                        categoryId, offset, Constants.PAGE_SIZE
                    )
                ).collect { paginatedResults ->
                    updateState {
                        // items is replaced with this page, not appended to earlier pages. Next
                        // offset is offset plus count: offset 0, count 20, total 45 gives offset
                        // 20 and hasMorePage true; offset 40, count 5 gives 45 and false.
                        copy(
                            items = paginatedResults.data.map {
                                ShowAsset(
                                    id = it.id,
                                    name = it.name,
                                    synopsis = it.synopsis,
                                    imageUrl = it.imageUrl,
                                    iconLogoUrl = it.iconLogoUrl
                                )
                            },
                            assetType = Constants.ASSET_TYPE_SERIES,
                            isLoading = false,
                            hasMorePage = paginatedResults.offset + paginatedResults.count < paginatedResults.total,
                            offset = paginatedResults.offset + paginatedResults.count
                        )
                    }
                }
            }

            else -> {

                categoryRepository.execute(
                    GetVodsByCategoryParam(
                        categoryId, offset, Constants.PAGE_SIZE
                    )
                ).collect { paginatedResults ->
                    updateState {
                        copy(
                            items = paginatedResults.data,
                            assetType = Constants.ASSET_TYPE_MOVIE,
                            isLoading = false,
                            hasMorePage = paginatedResults.offset + paginatedResults.count < paginatedResults.total,
                            offset = paginatedResults.offset + paginatedResults.count
                        )
                    }
                }

            }
        }
    }

    /**
     * Assisted names must match the constructor's, because two parameters share the String type
     * and are told apart only by name.
     */
    @AssistedFactory
    interface ViewModelAssistedFactory {
        fun createViewModel(
            @Assisted("page") page: Page,
            @Assisted("title") categoryTitle: String,
            @Assisted("id") categoryId: String,
            @Assisted("type") categoryType: Category.Type
        ): CategoryViewModel
    }
}
