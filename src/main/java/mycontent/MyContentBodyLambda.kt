/*
 * A composable lambda object for the my-content top bar's leading slot. On each composition it
 * reads the shared screen state and draws one of two buttons: the back button, or an edit-mode
 * check button whose tap sends the view model an event to leave edit mode.
 */
package mycontent

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.ActionButton as BackButton

/** The top bar's leading button: back, or while editing the check button that ends edit mode. */
class MyContentBodyLambda(
    private val onBack: () -> Unit,
    private val mode: Int,
    private val state: State<MyContentState>,
    private val viewModel: MyContentViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading state.value here subscribes this composition to the state, so when the view
        // model toggles edit mode the slot recomposes and swaps the button.
        if (state.value.isInEditMode) {
            // In edit mode the back button is swapped for a check button that leaves edit
            // mode, so the screen cannot be dismissed until editing ends.
            IconButton(
                onClick = { viewModel.onEvent(MyContentEvent.OnEditModeToggled(false)) },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                content = {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            )
        } else {
            // Outside edit mode the caller's onBack is passed straight to the imported button.
            BackButton(onBack)
        }
    }
}
