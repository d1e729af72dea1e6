/*
 * Renders a full-width row with 16dp padding whose single close button sits at the right edge,
 * centred vertically. Clicking it sends ClearSearch through onEvent and then sets showDialog to
 * true, the same two steps ClearSearchAction performs.
 */
package tv.accedo.elevate.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.reflect.KFunction1

@Composable
fun SearchScreenContent(
    onEvent: KFunction1<SearchEvent, Unit>, showDialog: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The event is sent before the dialog flag changes, so one click both reaches the event
        // handler and opens the dialog.
        Button(
            onClick = {
                onEvent(SearchEvent.ClearSearch)
                showDialog.value = true
            },
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }

    }
}
