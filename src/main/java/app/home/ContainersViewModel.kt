/*
 * Loads every rail of a page in parallel as soon as it is created and exposes one MutableStateFlow
 * per container plus a combined screen state. Each container's flow starts in a loading state;
 * FetchFromContainer fills it, and CombineContainerStates merges the flows into screenState. All
 * work runs in viewModelScope and stops when the view model is cleared.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.EpisodeListUseCase
import app.datastore.UserAppPreferencesDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.cms.Container

/** The rails of a CMS page: one view state per container, each loaded from the catalogue, and the screen state they combine into. */
class ContainersViewModel(
    val containers: List<Container>,
    val repository: EpisodeListUseCase,
    prefs: UserAppPreferencesDataSource,
) : ViewModel() {
    /** Made by the view-model component for the containers of one page. */
    fun interface Factory {
        fun create(containers: List<Container>): ContainersViewModel
    }

    val containerStates: Map<Container, MutableStateFlow<ModuleViewState>> = containers.associateWith {
        MutableStateFlow(ModuleViewState(container = it, template = it.template, isLoading = true))
    }

    val screenState = MutableStateFlow(ContainersViewState(isLoading = true))

    init {
        // Every container starts at offset 0, each in its own coroutine, so rails load
        // independently.
        containers.forEach { loadPage(it, 0) }
        viewModelScope.launch { CombineContainerStates(this@ContainersViewModel).collectContainerStates() }
        // The empty collect keeps the flow running for whatever SubscriptionTypeFlow does as
        // values arrive.
        viewModelScope.launch { SubscriptionTypeFlow(prefs.packageTypeFlow, this@ContainersViewModel).collect {} }
    }

    /** Loads the container's page starting at [offset] into its view state. */
    fun loadPage(container: Container, offset: Int) {
        viewModelScope.launch { FetchFromContainer(this@ContainersViewModel, container, offset).fetchFromContainer() }
    }
}
