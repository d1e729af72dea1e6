/*
 * Both arguments are passed through as given; the state response arrives inside a Result.
 */
package app.auth

import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse

/** Use case: whether a SuperCell (ISP) line may claim the premium offer. */
interface CheckEligibilitySuperCellUseCase {
    suspend fun checkEligibilitySuperCell(tenant: String, token: String): Result<SuperCellStateResponse>
}
