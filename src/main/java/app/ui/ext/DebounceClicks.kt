/*
 * Builds click handlers that drop taps while a timer coroutine, launched in the given scope, is
 * still running.
 */
package app.ui.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A click handler that runs [onClick] once and ignores further taps for [windowMillis], so a double tap acts once. */
fun debounceClicks(scope: CoroutineScope, windowMillis: Long = 500L, onClick: () -> Unit): () -> Unit {
    var window: Job? = null
    return {
        // A null job (the first tap) or a finished one lets the tap through; the new job then
        // blocks taps until its delay ends.
        if (window?.isActive != true) {
            onClick()
            window = scope.launch { delay(windowMillis) }
        }
    }
}

/** The same for a click that carries a value (a details screen's action). */
fun <T> debounceClicks(scope: CoroutineScope, windowMillis: Long = 500L, onClick: (T) -> Unit): (T) -> Unit {
    var window: Job? = null
    return { value ->
        if (window?.isActive != true) {
            onClick(value)
            window = scope.launch { delay(windowMillis) }
        }
    }
}
