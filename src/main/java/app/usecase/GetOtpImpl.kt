/*
 * Requests an OTP by having the auth repository validate the number. The two arguments are passed
 * in the reverse of getOtp's order, and the SMS response result is returned as given.
 */
package app.usecase

import app.repository.AuthRepository as AccountRepository
import app.auth.ResetUseCase as GetOtpUseCase
import tv.accedo.elevate.domain.model.login.SendSMSResponse

class GetOtpImpl(
    private val accountRepository: AccountRepository
) : GetOtpUseCase{
    override suspend fun getOtp(
        phone: String,
        lang: String
    ): Result<SendSMSResponse> {
      // lang is the country code, which validateNumber takes first.
      return accountRepository.validateNumber(lang, phone)
    }

}
