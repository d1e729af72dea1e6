/*
 * Exposes the TV API client's session as a no-argument String function.
 */
package app.account2

import app.telemetry.TvApiClient

class SessionGetterRef(private val apiClient: TvApiClient) : () -> String {
    override operator fun invoke(): String = apiClient.getSession()
}
