/*
 * Called as a function; the ISPResponse arrives inside a Result, so callers check success first.
 */
package app.auth

import tv.accedo.elevate.domain.model.isp.ISPResponse

/** Use case: the user's ISP data (its name and its auto-login, user-info and eligibility URLs). */
interface IspDataUseCase {
    suspend operator fun invoke(): Result<ISPResponse>
}
