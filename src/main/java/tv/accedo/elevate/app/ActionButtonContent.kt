/*
 * Shows an error dialog inside an animated-visibility scope. Dismissing it sends
 * ElevateAction.DismissIspActivationAction to the supplied action handler.
 */
package tv.accedo.elevate.app

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dialog.ErrorDialog
import kotlin.reflect.KFunction1

class ActionButtonContent(
    private val onAction: KFunction1<ElevateAction, Unit>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Keyed on onAction, so the same dismiss callback is reused across recompositions until
        // the handler changes.
        val localOnAction = remember(onAction) { DispatchAcknowledgeAction(onAction) }
        ErrorDialog(
            onDismiss = localOnAction,
        )
    }

}
