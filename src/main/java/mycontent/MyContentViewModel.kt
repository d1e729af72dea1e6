/*
 * Drives the content screen. At construction it starts two helper flows, one over favorite assets
 * and one over the stored package type, and gives each this ViewModel. User events change the same
 * state. Removals run in a coroutine and are reported to analytics. Both repository aliases name
 * the same AssetRepository type, and the page comes through an assisted factory.
 */
package mycontent

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.AssetRepository as LocalAssetRepositoryProvider
import app.repository.AssetRepository as ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.datastore.UserAppPreferencesDataSource
import tv.accedo.elevate.domain.model.cms.Page

@HiltViewModel(assistedFactory = MyContentViewModel.MyContentViewModelFactory::class)
class MyContentViewModel @AssistedInject constructor(
    @Assisted val page: Page,
    localAssetRepositoryProvider: LocalAssetRepositoryProvider,
    val accountRepository: ContentRepository,
    dataSource: UserAppPreferencesDataSource,
) : BaseViewModel<MyContentState, MyContentEvent, Unit>() {

    /**
     * Both state and stateFlow return this one MutableStateFlow; stateFlow only narrows its type
     * to read-only.
     */
    override val state: MutableStateFlow<MyContentState> = MutableStateFlow(MyContentState.EMPTY)
    override val stateFlow: StateFlow<MyContentState>
        get() = state

    init {
        // Each favorites emission is split into the movies, series and TV shows sections.
        SectionsFlow(localAssetRepositoryProvider.observeFavoriteAssets(), this).launchIn(viewModelScope)

        // Both collections run in viewModelScope, so they stop when the ViewModel is cleared.
        PackageTypeFlow(dataSource.packageTypeFlow, this).launchIn(viewModelScope)
    }

    fun onEvent(event: MyContentEvent) {
        when (event) {
            is MyContentEvent.OnRemoveFromWatchList -> {
                // launch returns at once, so the analytics event below is sent without waiting for
                // the removal. The removal itself runs on the IO dispatcher.
                viewModelScope.launch(Dispatchers.IO) {
                    RemoveFromWatchlistContinuation(this@MyContentViewModel, event.asset)(this)
                }

                Analytics.instance.track(FavoritesRemoveTracker(event.asset))
            }

            is MyContentEvent.OnEditModeToggled -> {
                // update retries the copy if another write lands meanwhile, so no concurrent
                // change is lost. Only isInEditMode changes.
                state.update { state ->
                    state.copy(isInEditMode = event.isOn)
                }
            }
        }
    }

    @AssistedFactory
    interface MyContentViewModelFactory {
        fun create(page: Page): MyContentViewModel
    }
}
