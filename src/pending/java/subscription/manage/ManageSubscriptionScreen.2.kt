package subscription.manage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import loading.LoadingDialog
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel

@Composable
fun ManageSubscriptionScreen(
    uiState: State<ManageSubscriptionViewState>,
    onEvent: (SubscriptionRow) -> Unit,
    viewModel: ManageSubscriptionViewModel
) {
    // The loading dialog is drawn after the column, so it sits on top of the list.
    Box(
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        ) {
            ManageSubscriptionHeader()
            // Weight lets the list take the height left below the header.
            LazyColumn(
                modifier = androidx.compose.ui.Modifier.weight(1f)
            ) {
                SubscriptionListBuilder(uiState, onEvent, viewModel).invoke(this)
            }
        }

        // An empty row list is treated as still loading; every load outcome shown sets at least
        // one row.
        if (uiState.value.manageSubscriptionItems.isEmpty()) {
            LoadingDialog()
        }
    }
}
