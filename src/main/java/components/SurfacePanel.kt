/*
 * Builds a Material top app bar whose colours come from the current theme palette rather than
 * being passed in, unlike TopBar; a null actions leaves the action slot empty.
 */
package components

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground

/** A screen's top panel: navigation icon, title and optional actions on the background colour. */
@Composable
fun SurfacePanel(
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit,
    title: String,
    actions: @Composable (() -> Unit)? = null,
) {
    // The palette is read once per composition, so the background and content colours both come
    // from the same palette.
    val palette = ElevateLocals.palette.current
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = { actions?.invoke() },
        backgroundColor = palette.background,
        contentColor = palette.colorOnBackground,
    )
}
