/*
 * Wraps runCatching so that a failure is logged at debug level and still returned as a failed
 * Result.
 */
package app.logging

import timber.log.Timber

/** runCatching that logs the failure under the tag "runCatchingWithLog". */
inline fun <T> runCatchingWithLog(block: () -> T): Result<T> =
    runCatching(block).onFailure {
        Timber.tag("runCatchingWithLog")
        Timber.d(it)
    }
