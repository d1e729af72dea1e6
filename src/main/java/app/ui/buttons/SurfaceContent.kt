/*
 * Wraps content in a Material Surface painted with the palette's background, and uses
 * colorOnBackground as the content colour, both read from ElevateLocals.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground

/** A full-size surface in the theme's background colour, with the on-background colour for its content. */
@Composable
fun SurfaceContent(
    modifier: Modifier = Modifier.fillMaxSize(),
    content: @Composable () -> Unit,
) {
    // A caller's own modifier replaces the fillMaxSize default rather than adding to it, so that
    // modifier must size the surface itself.
    val palette = ElevateLocals.palette.current
    Surface(
        modifier = modifier,
        color = palette.background,
        contentColor = palette.colorOnBackground,
        content = content,
    )
}
