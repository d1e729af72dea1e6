/*
 * Loads a category's assets page by page into a CategoryDataState flow that the screen collects.
 * Construction starts the fetch at offset 0 and begins collecting the user's package type, and
 * each OnLoadNextPage event launches a fetch from the offset it carries. Dagger supplies the page,
 * title, id and type through the assisted factory, and it injects the two use cases and the
 * preference source.
 */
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
import app.usecase.GetMoviesByCategoryImpl as MoviesByCategoryUseCase

class CategoryViewModel @AssistedInject constructor(
    @Assisted("page") val page: Page,
    @Assisted("title") categoryTitle: String,
    @Assisted("id") val categoryId: String,
    @Assisted("type") val categoryType: Category.Type,
    val categoryRepository: MoviesByCategoryUseCase,
    val subscriptionRepository: GetShowsByCategoryImpl,
    userPrefs: UserAppPreferencesDataSource
) :
    BaseViewModel<CategoryDataState, CategoryEvent, Unit>
        () {

    /**
     * Starts with isLoading true, so CategoryContent shows the grid, not the no-content text,
     * until the first page returns.
     */
    override val state: MutableStateFlow<CategoryDataState> =
        MutableStateFlow(CategoryDataState(title = categoryTitle, isLoading = true))
    /**
     * The read-only view that BaseViewModel needs, backed by the same flow.
     */
    override val stateFlow: StateFlow<CategoryDataState> get() = state

    init {

        viewModelScope.launch {

            fetchItems(0)
        }
        MappedFlow(userPrefs.packageTypeFlow, this).launchIn(viewModelScope)
    }

    fun processEvent(event: CategoryEvent) {
        when (event) {
            is CategoryEvent.OnLoadNextPage -> {
                // Each event launches its own coroutine, and this method does not check
                // hasMorePage or isLoading, so the screen's loadNextPage holds that guard.
                viewModelScope.launch {
                    fetchItems(event.offset)
                }
            }
        }
    }

    /**
     * Loads one page (FetchItemsContinuation): the shows or the movies use case by the category's type.
     */
    private suspend fun fetchItems(offset: Int) = FetchItemsContinuation(this, offset).invokeSuspend()

    @AssistedFactory
    interface ViewModelAssistedFactory {
        // The title and the id are both String, so Dagger needs the distinct "title" and "id" keys
        // to tell these assisted parameters apart.
        fun createViewModel(
            @Assisted("page") page: Page,
            @Assisted("title") categoryTitle: String,
            @Assisted("id") categoryId: String,
            @Assisted("type") categoryType: Category.Type
        ): CategoryViewModel
    }
}
