/*
 * Turns lifecycle callbacks into Compose state so that a composable recomposes with each new event
 * of its owner.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Remembers the latest lifecycle event of the current lifecycle owner. */
@Composable
fun rememberLifecycleEvent(): Lifecycle.Event {
    val current = LocalLifecycleOwner.current
    // ON_ANY is the starting value until the first real event arrives, and equal events do
    // not trigger recomposition.
    var event by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // The effect is keyed on the owner, so a new owner disposes the old observer and registers
    // a fresh one.
    DisposableEffect(current) {
        // The observer only writes state. Reading the returned value is what makes the caller
        // recompose when it changes.
        val observer = LifecycleEventObserver { _, e -> event = e }
        // Adding an observer replays the events up to the current state. An owner that is already
        // resumed delivers ON_CREATE, ON_START and ON_RESUME at once, and event ends up as
        // ON_RESUME.
        current.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the owner from writing into state after this
        // composable has left.
        onDispose { current.lifecycle.removeObserver(observer) }
    }
    return event
}
