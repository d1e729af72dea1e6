/*
 * Answers a bare Boolean, not a Result, so no failure value exists.
 */
package app.auth

/** Whether the catalogue is closed to this region: true when it is geo-locked. */
interface GeoLockUseCase {
    suspend operator fun invoke(): Boolean
}
