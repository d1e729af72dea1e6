/*
 * Declares the MUID calls: creating and updating one, both answering a MuidResponse, and saving a
 * session. It also declares two separate deletions, deleteMuid and deleteMuidLocally, each
 * answering Result<Unit>.
 */
package app.repository

import tv.accedo.elevate.domain.model.muid.MuidResponse
import tv.accedo.elevate.domain.model.muid.SessionResponse

/**
 * The device's MUID and session calls, each ending in a kotlin Result.
 */
interface ListItemMarker {
    suspend fun createUserMuid(): Result<MuidResponse>

    suspend fun deleteMuid(): Result<Unit>

    suspend fun deleteMuidLocally(): Result<Unit>

    suspend fun saveSession(): Result<SessionResponse>

    suspend fun updateUserMuid(): Result<MuidResponse>
}
