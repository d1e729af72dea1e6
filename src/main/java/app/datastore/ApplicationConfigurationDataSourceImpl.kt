/*
 * Keeps the stored application configuration available in two ways. The state flow below starts
 * collecting the DataStore as soon as this object is built, so reading it never suspends. The
 * blocking getter goes to the DataStore itself instead.
 */
package app.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher as AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration

class ApplicationConfigurationDataSourceImpl(
    appDispatchers: AppDispatchers,
    val appConfigDataStore: DataStore<ApplicationConfiguration>,
) : ApplicationConfigurationDataSource {

    /**
     * Holds EMPTY until the DataStore's first emission arrives. SupervisorJob keeps a failed child
     * from cancelling the scope.
     */
    override val applicationConfigState: StateFlow<ApplicationConfiguration> =
        appConfigDataStore.data.stateIn(
            scope = CoroutineScope(appDispatchers + SupervisorJob()),
            started = SharingStarted.Eagerly,
            initialValue = ApplicationConfiguration.EMPTY,
        )

    /**
     * Blocks the calling thread until the DataStore yields its current value.
     */
    override fun getApplicationConfiguration(): ApplicationConfiguration =
        runBlocking { appConfigDataStore.data.first() }
}
