package mycontent

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import data.LocalAssetRepositoryProvider
import domain.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.datastore.UserAppPreferencesDataSource
import tv.accedo.elevate.domain.model.cms.Page

@HiltViewModel(assistedFactory = MyContentViewModel.MyContentViewModelFactory::class)
class MyContentViewModel @AssistedInject constructor(
    @Assisted val page: Page,
    localAssetRepositoryProvider: LocalAssetRepositoryProvider,
    private val contentRepository: ContentRepository,
    dataSource: UserAppPreferencesDataSource,
) : BaseViewModel<MyContentState, MyContentEvent, Unit>() {

    /**
     * Starts from EMPTY, so the screen shows no modules until the favorites flow first emits.
     */
    private val _state: MutableStateFlow<MyContentState> = MutableStateFlow(MyContentState.EMPTY)
    override val stateFlow: StateFlow<MyContentState>
        get() = _state

    init {
        // Each favorites emission replaces modules with a single module holding that list; an
        // empty list gives one module with no items, not zero modules.
        localAssetRepositoryProvider()
            .getFavoriteAssetsFlow()
            .map {
                _state.update { state ->
                    state.copy(
                        modules =
                        listOf(
                            MyContentModuleState(
                                items = it,
                            ),
                        ),
                    )
                }
            }.launchIn(viewModelScope)

        // Keeps userSubscriptionType in step with stored preferences for as long as viewModelScope
        // lives.
        dataSource
            .packageTypeFlow
            .map {
                _state.update { state ->
                    state.copy(userSubscriptionType = it)
                }
            }.launchIn(viewModelScope)
    }

    override fun onEvent(event: MyContentEvent) {
        when (event) {
            is MyContentEvent.OnRemoveFromWatchList -> {
                // Removal runs on the IO dispatcher; the favorites flow then emits the new list,
                // so state is not edited here.
                viewModelScope.launch(Dispatchers.IO) {
                    contentRepository.removeAssetFromFavorites(event.asset)
                }

                // Tracked right away, before the removal above has finished or even if it fails.
                Analytics.getInstance().trackEvent(FavoritesRemoveTracker(event.asset))
            }

            is MyContentEvent.OnEditModeToggled -> {
                _state.update { state ->
                    state.copy(isInEditMode = event.isOn)
                }
            }
        }
    }

    /**
     * Lets Hilt pass the page at creation while injecting the other dependencies.
     */
    @AssistedFactory
    interface MyContentViewModelFactory {
        fun create(page: Page): MyContentViewModel
    }
}
