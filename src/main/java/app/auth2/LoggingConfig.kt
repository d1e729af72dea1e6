/*
 * Routes Ktor client logs through TimberLogger at LogLevel.ALL, so the headers and full bodies of
 * every request and response are written.
 */
package app.auth2

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.http.HttpHeaders

internal object LoggingConfig : (io.ktor.client.plugins.logging.LoggingConfig) -> Unit {
    override fun invoke(loggingCfg: io.ktor.client.plugins.logging.LoggingConfig) {
        loggingCfg.logger = TimberLogger()
        loggingCfg.level = LogLevel.ALL
        // Keeps bearer tokens out of the log output
        loggingCfg.sanitizeHeader { header -> header == HttpHeaders.Authorization }
    }
}
