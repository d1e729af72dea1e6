package app.account2

import app.logging.runCatchingWithLog
import io.ktor.client.plugins.ResponseException
import login.model.AuthApiError
import login.model.LoginError
import tv.accedo.elevate.domain.model.login.SendSMSResponse

internal class NumberValidation(
    private val msisdn: String,
    private val dataSource: AccountDataSourceImpl,
    private val prefix: String
) {
    suspend operator fun invoke(): Result<SendSMSResponse> =
        runCatchingWithLog {
            // The catch replaces the original exception, so only the login error for the HTTP
            // status or AuthApiError.UnknownApiError survives into the failed Result.
            try {
                // Normalize MSISDN to ensure it has + prefix
                val normalizedMsisdn = if (msisdn.startsWith("+")) msisdn else "+$msisdn"

                // The prefix is appended after the number, so "123" with prefix "X" sends "+123X".
                dataSource.userMapper.toSendSmsResponse(
                    dataSource.getRemoteService()
                        .validatePhone(normalizedMsisdn.plus(prefix))
                )
            } catch (e: Exception) {
                // HTTP failures map to an error for their status, anything else to a generic one
                throw if (e is ResponseException) LoginError.LoginErrorMapper.fromStatus(e.response.status) else AuthApiError.UnknownApiError
            }
        }
}
