package app.auth2

import io.ktor.client.plugins.logging.Logger
import timber.log.Timber

/**
 * Forwards each Ktor log message to Timber at debug level.
 */
internal class TimberLogger : Logger {
    override fun log(message: String) {
        Timber.d(message)
    }
}
