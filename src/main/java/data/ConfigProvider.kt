/*
 * Lets callers read the configuration without knowing where it is stored.
 */
package data

import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

/**
 * Gives the application configuration currently in force.
 */
interface ConfigProvider {
    val appConfig: ApplicationConfiguration
}
