/** A page's rails: one section per container, loaded by the page's ContainersViewModel; an error with a retry when every rail failed. */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.localization.getLocalizedString
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.cms.Container
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

@Composable
fun ContainersScreen(
    onSubscribeClick: () -> Unit,
    containerList: List<Container>,
    onItemClick: (Asset) -> Unit,
    onItemPlay: (Asset) -> Unit,
    onRetry: () -> Unit,
    onSeeAll: (Container) -> Unit,
    userSubscriptionType: PackageType,
) {
    // The key joins each container's query and title, for example "q1Movies, q2Series", so a
    // different list gets a new view model from the factory, while recomposing with the same list
    // keeps the old one and its loaded rails.
    val viewModel = hiltViewModel<ContainersViewModel, ContainersViewModel.Factory>(
        key = containerList.joinToString { it.query + it.title },
    ) { factory -> factory.create(containerList) }
    // Collected only while the lifecycle is at least STARTED.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    // An error hides every rail; the retry button only calls onRetry and does not reload this view
    // model itself.
    if (screenState.isError) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            TextButton(onClick = onRetry) { Text(getLocalizedString(R.string.retry)) }
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Iterates the same list the view model keyed its states by, so getValue finds every
        // container.
        items(viewModel.containers) { container ->
            val state = viewModel.containerStates.getValue(container)
            // The call returns a function that is run at once on this LazyItemScope.
            ContainerSectionItem(state, onItemClick, onItemPlay, onSeeAll, onSubscribeClick, userSubscriptionType)(this)
        }
    }
}
