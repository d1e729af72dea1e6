package app.account2

import app.telemetry.TvApiClient

/**
 * Exposes the TV API client's session as a no-argument String function.
 */
class SessionProvider2(private val apiClient: TvApiClient) : () -> String {
    override operator fun invoke(): String = apiClient.getSession()
}
