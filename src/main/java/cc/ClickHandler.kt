package cc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Wraps a click callback so that each click runs [onClick] in this (composition) scope. */
fun <T> CoroutineScope.clickHandler(onClick: (T) -> Unit): (T) -> Unit = { value -> launch { onClick(value) } }
