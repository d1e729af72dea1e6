package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A click handler that runs [action] in this scope. */
fun CoroutineScope.launchOnClick(action: () -> Unit): () -> Unit = { launch { action() } }
