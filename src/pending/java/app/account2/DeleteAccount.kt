package app.account2

import oh.g0_2

private class DeleteAccount(private val scope: g0_2) {

    /**
     * The body does nothing; onFailure rethrows any failure, so no failed Result is returned.
     */
    internal suspend operator fun invoke(): Result<Unit> =
        runCatchingWithLog {
            Unit
        }.onFailure { throw it }
}
