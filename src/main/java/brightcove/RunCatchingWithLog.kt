package brightcove

import timber.log.Timber

/** Runs [block] as runCatching does, logging a failure before it is handed back in the Result. */
internal inline fun <T> runCatchingWithLog(block: () -> T): Result<T> =
    runCatching(block).onFailure { Timber.e(it) }
