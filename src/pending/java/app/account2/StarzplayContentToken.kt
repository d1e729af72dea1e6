package app.account2

import oh.g0_2

private class StarzplayContentToken(
    private val accountDataSource: AccountDataSourceImpl,
    private val msisdn: String,
    private val token: String
) {

    context(appScope: g0_2)
    suspend operator fun invoke(): Result<String?> {
        return runCatchingWithLog {
            val starzplayContentTokenRes = accountDataSource.accountApi()
                .getStarzplayContentToken(msisdn, token)
            // The Result succeeds with null when the response carries no token.
            starzplayContentTokenRes.token

        }
    }
}
