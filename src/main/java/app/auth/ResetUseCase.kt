/*
 * One suspend call taking number and country code apart, answering inside a Result.
 */
package app.auth

import tv.accedo.elevate.domain.model.login.SendSMSResponse

/** Sends a one-time code by SMS to a number (to reset its password). */
interface ResetUseCase {
    suspend fun getOtp(phoneNumber: String, countryCode: String): Result<SendSMSResponse>
}
