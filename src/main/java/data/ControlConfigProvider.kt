/*
 * Delegates to the data source on every read.
 */
package data

import app.datastore.ApplicationConfigurationDataSource
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

/** The configuration in force: the one the control repository last stored (EMPTY before any load). */
class ControlConfigProvider(private val source: ApplicationConfigurationDataSource) : ConfigProvider {
    /**
     * No copy is cached here, so a newly stored configuration is seen on the next access.
     */
    override val appConfig: ApplicationConfiguration
        get() = source.getApplicationConfiguration()
}
