/*
 * Callable that negates the boolean in enabledState and passes the result first to the function
 * held in callbackRef, then to onToggle; enabledState itself is left unchanged.
 */
package app.dialog

import kotlin.jvm.internal.Ref

class ToggleStateAction(
    private val callbackRef: Ref.ObjectRef<(Boolean) -> Unit>,
    private val enabledState: Ref.BooleanRef,
    private val onToggle: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callbackRef.element.invoke(!enabledState.element)
        onToggle(!enabledState.element)
    }
}
