/*
 * Lifecycle observer that copies every received Lifecycle.Event into eventState.value, so the
 * holder always has the latest event, and it never reads the source owner.
 */
package tv.accedo.elevate.feature.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import n0.m1_2

internal class LifecycleEventStateObserver(private val eventState: m1_2<Lifecycle.Event>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        eventState.value = event
    }
}
