/*
 * A single suspend call keyed by venderId; failures stay inside the Result.
 */
package app.auth

/** Use case: claims the SuperCell (ISP) premium offer of a line for the signed-in user; true when the middleware accepted it. */
interface SuperCellSubscriptionUseCase {
    suspend fun checkSuperCellSubscription(venderId: String): Result<Boolean>
}
