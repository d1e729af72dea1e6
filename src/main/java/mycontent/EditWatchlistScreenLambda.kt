/*
 * Builds the screen's top panel: the body comes from MyContentBodyLambda, the label from the edit
 * flag or the page title, and the trailing slot from PaddedLambda. The label and the trailing edit
 * button both read isInEditMode, so entering edit mode swaps the title and hides the button
 * together.
 */
package mycontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import app.localization.getLocalizedString
import app.ui.buttons.LabeledPanel
import tv.app1001.android.R

/**
 * Top bar of the content screen; shows the edit title while editing, otherwise the page title.
 */
class EditWatchlistScreenLambda(
    private val onBack: () -> Unit,
    private val mode: Int,
    private val state: State<MyContentState>,
    private val viewModel: MyContentViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keeps the panel clear of the system status bar.
        val modifier = Modifier.statusBarsPadding()
        LabeledPanel(
            modifier = modifier,
            content = { MyContentBodyLambda(
                onBack = onBack,
                mode = mode,
                state = state,
                viewModel = viewModel
            )() },
            label = if (state.value.isInEditMode) {
                getLocalizedString(R.string.editWatchlistTitle)
            } else {
                state.value.page.title
            },
            trailing = { PaddedLambda(
                state = state,
                viewModel = viewModel
            )(this) },
        )
    }
}
