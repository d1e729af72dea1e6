/*
 * Supplies the current session ID by asking the TV API client on each call.
 */
package app.account2

import app.telemetry.TvApiClient

class GatewaySessionSupplier(
    private val client: TvApiClient,
) : () -> String {
    override fun invoke(): String {
        return client.getSessionId()
    }
}
