package app.account2

import oh.g0_2
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse

private class SuperCellEligibility(
    private val accountDataSource: AccountDataSourceImpl,
    private val msisdn: String,
    private val token: String
) {

    context(ioScope: g0_2)
    /**
     * Only msisdn goes to the eligibility check; the token constructor argument is never sent with
     * it.
     */
    suspend operator fun invoke(): Result<SuperCellStateResponse> {
        return runCatchingWithLog {
            accountDataSource.accountApi()
                .checkEligibilitySuperCell(msisdn)
        }
    }


}
