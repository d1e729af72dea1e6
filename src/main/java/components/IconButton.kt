/*
 * Wraps a drawable resource id in Material's IconButton. The icon has no content description, so
 * the caller sets only the modifier, the icon and the click.
 */
package components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A button showing the drawable [icon]. */
@Composable
fun iconButton(modifier: Modifier, icon: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) { Icon(painterResource(icon), contentDescription = null) }
}
