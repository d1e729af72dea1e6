/*
 * No-argument action that hides the soft keyboard if a controller exists. It then launches a
 * coroutine in the given scope that sets the visibility flag to true after 100 ms.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HideToolbarAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        keyboardController?.hide()
        scope.launch {
            delay(100)
            visibleState.value = true
        }
    }
}
