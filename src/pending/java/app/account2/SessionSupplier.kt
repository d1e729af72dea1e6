/*
 * Returns the TV API client's session string, fetched anew on every invocation.
 */
package app.account2

import app.telemetry.TvApiClient
import callbacks.Action0Callback

class SessionSupplier(
    private val client: TvApiClient,
) : Action0Callback {
    override fun invoke(): String {
        return client.getSession()
    }
}
