/*
 * Takes the asset's id; the token string arrives wrapped in a Result.
 */
package app.auth

/** Use case: the content (playback) token for an asset, asked of the middleware. */
interface BrightCoveAuthContentTokenUseCase {
    suspend fun getBrightCoveAuthContentToken(assetId: String): Result<String>
}
