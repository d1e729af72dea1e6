/*
 * Sends an edit-mode-on event to the view model when invoked.
 */
package mycontent

internal class ShowSnackbarAction(private val viewModel: MyContentViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(MyContentEvent.OnEditModeToggled(true))
    }
}
