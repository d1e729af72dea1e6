// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks, not served): a task
// the Firebase stand-ins hand back already finished, with its result or its failure.
package com.google.android.gms.tasks

/** Stand-in for a Play services Task: finished from the start, holding a result or an exception. */
class Task<TResult> internal constructor(private val value: TResult?, val exception: Exception?) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = exception == null

    /** The result; a failed task throws its exception wrapped as the real Task does. */
    val result: TResult
        @Suppress("UNCHECKED_CAST")
        get() = if (exception == null) value as TResult else throw RuntimeExecutionException(exception)

    /** The task is finished, so the listener hears it at once. */
    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> = apply { listener.onComplete(this) }
}

/** Stand-in for OnCompleteListener. */
fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

/** Stand-in for Tasks: makes finished tasks. */
object Tasks {
    @JvmStatic
    fun <TResult> forResult(result: TResult): Task<TResult> = Task(result, null)

    @JvmStatic
    fun <TResult> forException(exception: Exception): Task<TResult> = Task(null, exception)
}

/** Stand-in for the wrapper a failed task's result throws. */
class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
