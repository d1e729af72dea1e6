package app.viewall

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Replaces the state with the reducer's copy of it. */
fun <T> MutableStateFlow<T>.setState(reducer: T.() -> T) = update { it.reducer() }
