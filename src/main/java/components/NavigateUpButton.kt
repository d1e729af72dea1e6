/*
 * Draws Material's filled back arrow, labelled "Back" for accessibility; a press only calls
 * onNavUp and leaves navigation to the caller.
 */
package components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/** The top bar's back arrow. */
@Composable
fun NavigateUpButton(onNavUp: () -> Unit) {
    IconButton(onClick = onNavUp) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
}
