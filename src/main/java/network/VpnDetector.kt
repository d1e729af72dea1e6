/*
 * Offers VPN status both as a one-off check and as a flow of changes.
 */
package network

import kotlinx.coroutines.flow.Flow

/**
 * Tells whether the device's active network runs through a VPN.
 */
interface VpnDetector {
    fun isVpnActive(): Boolean

    val vpnConnectedFlow: Flow<Boolean>
}
