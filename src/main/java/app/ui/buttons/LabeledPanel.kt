/*
 * Lays out a full-width header row, vertically centred: the leading content, then the label in h6,
 * then the trailing slot.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The UI kit's header bar: its action (such as a back button) at the start, then its label, then its trailing actions. */
@Composable
fun LabeledPanel(
    label: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
        // weight(1f) lets the label take all the width left by both slots, which pushes the
        // trailing actions to the end even when the label is short.
        Text(text = label, style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
        // Runs in the Row's scope, so trailing items can use weight or align. The default draws
        // nothing.
        trailing()
    }
}
