/*
 * When the cast connection is CONNECTED, sets the shared flag to the opposite of isConnectedFlag.
 * Any other connection state leaves the flag as it is.
 */
package app.navigation2

import androidx.compose.runtime.MutableState
import cast2.ConnectionState as CastConnectionState
import cast2.CastState

class CastConnectedEffect(
    private val castState: CastState,
    private val isConnectedFlag: Boolean,
    private val connected: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        if (castState.connectionState == CastConnectionState.CONNECTED) {
            connected.value = !isConnectedFlag
        }
    }

}
