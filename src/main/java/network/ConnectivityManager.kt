/*
 * Describes network availability both as a snapshot and as a flow, and derives Boolean views of
 * each from those two members.
 */
package network

import app.availability.AvailabilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The device's network availability: the current state, and its changes as a flow.
 */
interface ConnectivityManager {
    fun getAvailabilityState(): AvailabilityState

    fun observeConnectionState(): Flow<AvailabilityState>

    /** True while a network with internet is available. */
    val connectivity: Flow<Boolean>
        get() = observeConnectionState().map { it is AvailabilityState.Available }

    /**
     * A one-off read that suits as a starting value before connectivity emits; it calls
     * getAvailabilityState on every access.
     */
    val initial: Boolean
        get() = getAvailabilityState() is AvailabilityState.Available
}
