/*
 * Yields a successful Result of Unit; onFailure rethrows any failure runCatchingWithLog catches
 * instead of returning it.
 */
package app.account2

import app.logging.runCatchingWithLog
import kotlinx.coroutines.CoroutineScope

internal class DeleteAccount(private val scope: CoroutineScope) {

    internal suspend operator fun invoke(): Result<Unit> =
        runCatchingWithLog {
            Unit
        }.onFailure { throw it }
}
