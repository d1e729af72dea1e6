/*
 * Reports whether the device's active network uses a VPN transport, both as a one-off check and as
 * a flow. While the flow is collected, a callback is registered for VPN networks. Every callback
 * event re-runs the same active-network check instead of using the event's own network, so each
 * emission reflects the current default network. Repeated equal values are dropped, and the
 * callback is unregistered when collection stops.
 */
package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import network.VpnDetector

class VpnDetectorImpl(
    private val connectivityManager: ConnectivityManager,
) : VpnDetector {

    // VPN networks lack NOT_VPN, so the default capability has to be dropped to match them
    private val vpnRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        .build()

    override fun isVpnActive(): Boolean = isVpnActive(connectivityManager)

    /**
     * Each collector registers its own callback, and nothing is emitted until the system invokes
     * that callback.
     */
    override val vpnConnectedFlow: Flow<Boolean> = callbackFlow {
        val callback = VpnNetworkCallback(this)
        connectivityManager.registerNetworkCallback(vpnRequest, callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    inner class VpnNetworkCallback(
        private val scope: ProducerScope<Boolean>,
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Sending happens in a coroutine so the callback thread never waits on the channel.
            // The closed check skips sending once the flow has shut down.
            scope.launch {
                if (scope.channel.isClosedForSend.not())
                    scope.channel.send(isVpnActive(connectivityManager))
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            scope.launch {
                if (scope.channel.isClosedForSend.not())
                    scope.channel.send(isVpnActive(connectivityManager))
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Losing a VPN network still recomputes the state from the active network, so this can
            // emit true if another active network uses a VPN.
            scope.launch {
                if (scope.channel.isClosedForSend.not())
                    scope.channel.send(isVpnActive(connectivityManager))
            }
        }
    }

    companion object {
        /**
         * Returns false when there is no active network or no capabilities. For example, a null
         * activeNetwork skips the let, and null == true gives false.
         */
        fun isVpnActive(connectivityManager: ConnectivityManager): Boolean {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            return activeNetwork?.let {
                connectivityManager.getNetworkCapabilities(activeNetwork)?.hasTransport(
                    NetworkCapabilities.TRANSPORT_VPN
                )
            } == true
        }
    }

}
