/*
 * Its argument is named authCode; the token arrives as a string inside a Result.
 */
package app.auth

/** Use case: an ISP auth token fetched from the ISP's auto-login URL. */
interface IspAuthTokenUseCase {
    suspend fun getIspAuthToken(authCode: String): Result<String>
}
