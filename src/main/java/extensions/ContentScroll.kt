/*
 * Pairs a vertical scroll modifier with a remembered state. The state must be remembered in the
 * tab so that its scroll position survives recomposition.
 */
package extensions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A details tab's own vertical scroll (wide screens, where the tab's content sits beside the details). */
fun Modifier.contentScroll(state: ScrollState): Modifier = verticalScroll(state)

@Composable
fun rememberContentScrollState(): ScrollState = rememberScrollState()
