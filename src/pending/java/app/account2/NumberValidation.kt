package app.account2

import model.DataError
import model.HttpDataError
import nb.e_2
import oh.g0_2

private class NumberValidation(
    private val msisdn: String,
    private val dataSource: AccountDataSourceImpl,
    private val prefix: String
) {
    context(ioScope: g0_2)
    suspend operator fun invoke(): Result<Any?> =
        runCatchingWithLog {
            // The catch replaces the original exception, so only the HTTP status or
            // DataError.Unknown survives into the failed Result.
            try {
                // Normalize MSISDN to ensure it has + prefix
                val normalizedMsisdn = if (msisdn.startsWith("+")) msisdn else "+$msisdn"

                // The prefix is appended after the number, so "123" with prefix "X" sends "+123X".
                dataSource.userMapper.map(
                    dataSource.accountApi()
                        .sendSms(normalizedMsisdn.plus(prefix))
                )
            } catch (e: Exception) {
                // HTTP failures map to an error for their status, anything else to a generic one
                throw if (e is e_2) HttpDataError.fromStatus(e.a.h()) else DataError.Unknown
            }
        }
}
