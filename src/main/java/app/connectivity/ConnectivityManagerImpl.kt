package app.connectivity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
// pending: import analytics.tracker
import app.availability.AvailabilityState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.ConnectivityManager as ConnectionMonitor

/**
 * This class is responsible for checking the current connectivity (see [getAvailabilityState]) and offer a [stateFlow] with
 * connectivity changes.
 * see [ConnectionMonitor] for more info.
 *
 * @property connectivityManager A system service that answers queries about the state of network connectivity.
 */
class ConnectivityManagerImpl(private val connectivityManager: ConnectivityManager) : ConnectionMonitor {

    /**
     * Reads the system state on every call; nothing is cached.
     */
    override fun getAvailabilityState() = connectivityManager.currentState()

    override fun observeConnectionState(): Flow<AvailabilityState> = stateFlow

    /**
     * callbackFlow is cold: every collector registers its own callback.
     */
    @SuppressLint("MissingPermission")
    private val stateFlow = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Each callback waits briefly before reading the connectivity state again.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                launch {
                    // The pause lets the system settle so the re-read reflects the new network;
                    // each callback launches its own child coroutine, so rapid events can send out
                    // of order.
                    delay(150)
                    channel.send(connectivityManager.currentState())
                }
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                launch {
                    delay(150)
                    channel.send(connectivityManager.currentState())
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                launch {
                    delay(150)
                    channel.send(connectivityManager.currentState())
                }
            }
        }

        // Tracks only the default network, so a change of the active network arrives as
        // onAvailable/onLost for it.
        connectivityManager.registerDefaultNetworkCallback(callback)

        awaitClose {
            // Runs when the collector cancels, so the callback is never left registered after
            // collection stops.
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
        .distinctUntilChanged { old, new ->
            when {
                // Two Available values count as equal only when their type matches, so a Wi-Fi to
                // cellular switch still passes through.
                old is AvailabilityState.Available && new is AvailabilityState.Available ->
                    old.type == new.type
                // Repeated Unavailable values collapse into one, so "connection.lost" is tracked
                // once per outage.
                old is AvailabilityState.Unavailable && new is AvailabilityState.Unavailable ->
                    true
                else -> false
            }
        }
        .cancellable()
        .map { value ->
            when (value) {
                is AvailabilityState.Available -> {
                    // pending: tracker().track { name = "connection.available" }
                    trackNetworkType(value.type)
                }
                is AvailabilityState.Unavailable -> {
                    // pending: tracker().track { name = "connection.lost" }
                }
            }
            value
        }

    /**
     * Maps the current network type and returns the current [AvailabilityState] according to it.
     */
    fun ConnectivityManager.currentState(): AvailabilityState {
        // A missing active network or missing capabilities counts as no internet.
        val hasInternet = activeNetwork?.let {
            getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
        if (!hasInternet) {
            return AvailabilityState.Unavailable
        }
        // Reads the receiver's connectivityManager property; any other transport type, or a null
        // type, maps to Unavailable even when internet is present.
        return when (connectivityManager.activeNetworkInfo?.type) {
            ConnectivityManager.TYPE_WIFI -> AvailabilityState.Available(
                AvailabilityState.Type.WIFI
            )
            ConnectivityManager.TYPE_MOBILE -> AvailabilityState.Available(
                AvailabilityState.Type.CELLULAR
            )
            ConnectivityManager.TYPE_ETHERNET -> AvailabilityState.Available(
                AvailabilityState.Type.ETHERNET
            )
            else -> AvailabilityState.Unavailable
        }
    }

    private fun trackNetworkType(networkType: AvailabilityState.Type) {
        // pending: tracker().track {
        // pending:     name = "connection.change.type"
        // pending:     put("networkType", networkType.name)
        // pending: }
    }
}
