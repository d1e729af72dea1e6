package app.usecase

import app.account.AccountRepository
import app.auth.GetOtpUseCase
import tv.accedo.elevate.domain.model.login.SendSMSResponse

class GetOtpImpl(
    private val accountRepository: AccountRepository
) : GetOtpUseCase{
    override suspend fun invoke(
        phone: String,
        lang: String
    ): Result<SendSMSResponse> {
      // The phone and lang values go to sendSms in the order given.
      return accountRepository.sendSms(phone,lang)
    }

}
