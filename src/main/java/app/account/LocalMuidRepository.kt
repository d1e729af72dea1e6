/*
 * Implements ListItemMarker by passing each muid and session call straight to the middleware data
 * source and returning its Result unchanged. It keeps no state and imposes no call order of its
 * own.
 */
package app.account

import app.datasource.MiddlewareDataSource
import app.repository.ListItemMarker
import tv.accedo.elevate.domain.model.muid.MuidResponse
import tv.accedo.elevate.domain.model.muid.SessionResponse

class LocalMuidRepository(
    val middlewareDataSource: MiddlewareDataSource,
) : ListItemMarker {
    override suspend fun createUserMuid(): Result<MuidResponse> = middlewareDataSource.createUserMuid()

    override suspend fun deleteMuid(): Result<Unit> {
        return middlewareDataSource.deleteMuid()
    }

    /**
     * Whether a delete is local or remote is decided inside the data source.
     */
    override suspend fun deleteMuidLocally(): Result<Unit> {
        return middlewareDataSource.deleteMuidLocally()
    }

    override suspend fun saveSession(): Result<SessionResponse> = middlewareDataSource.saveSession()

    override suspend fun updateUserMuid(): Result<MuidResponse> {
        return middlewareDataSource.updateUserMuid()
    }
}
