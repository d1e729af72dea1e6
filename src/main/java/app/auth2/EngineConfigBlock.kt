/*
 * Hands TimeoutConfig to the OkHttp builder used by the Ktor engine.
 */
package app.auth2

import io.ktor.client.engine.okhttp.OkHttpConfig

internal object EngineConfigBlock : (OkHttpConfig) -> Unit {
    override fun invoke(engineCfg: OkHttpConfig) {
        engineCfg.config(TimeoutConfig)
    }
}
