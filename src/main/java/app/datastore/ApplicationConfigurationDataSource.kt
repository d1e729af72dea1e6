/*
 * Offers the same configuration two ways: a StateFlow that always holds a current value, and a
 * non-suspending getter for one-off reads.
 */
package app.datastore

import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

/** Source of the application configuration the app last stored: its live state and a blocking read. */
interface ApplicationConfigurationDataSource {
    val applicationConfigState: StateFlow<ApplicationConfiguration>

    fun getApplicationConfiguration(): ApplicationConfiguration
}
