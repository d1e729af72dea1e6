/*
 * One suspend check; the number may be null and success carries no value.
 */
package app.auth

/** Checks a one-time code sent to a number. */
interface OtpVerification {
    suspend fun verifyOtp(mobileNumber: String?, oneTimePassword: String): Result<Unit>
}
