/*
 * Contract for switching safe mode, answering with a Boolean Result.
 */
package auth

/** Use case: turns safe mode on or off for the signed-in user; true when the middleware accepted it. */
interface PostSafeModeStatus {
    suspend fun postSafeModeStatus(enabled: Boolean): Result<Boolean>
}
