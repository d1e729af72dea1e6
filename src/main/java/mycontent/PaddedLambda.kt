/*
 * Trailing action slot that adds an edit button only while the screen is outside edit mode.
 */
package mycontent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mycontent.ShowSnackbarAction as EditButtonClickLambda

/**
 * Top bar action: shows the edit button while the screen is not in edit mode.
 */
class PaddedLambda(
    private val state: State<MyContentState>,
    private val viewModel: MyContentViewModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // In edit mode nothing is emitted, so the slot stays empty and the row scope is never
        // used.
        if (state.value.isInEditMode.not()) {
            // A new click handler bound to the view model is created on each composition.
            IconButton(
                onClick = EditButtonClickLambda(viewModel),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                content = MyContentComposables.editIconLambda
            )
        }
    }
}
