package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate

/** A slow collector sees the latest value rather than every one. */
fun <T> Flow<T>.shareLatest(): Flow<T> = conflate()
