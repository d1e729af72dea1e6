// Stand-in for kotlinx-coroutines-play-services' await (it needs play-services-tasks, which is not
// served): awaits the Tasks stand-in, which is always finished.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

/** Stand-in for Task.await(): the task's result, or its exception thrown. */
suspend fun <T> Task<T>.await(): T = exception?.let { throw it } ?: result
