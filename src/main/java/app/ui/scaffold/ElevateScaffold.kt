/*
 * Forwards every Material Scaffold slot unchanged and sets only its background and content colours
 * from the ElevateLocals palette, so every screen gets the theme's background without setting it.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnBackground

/** The app's screen scaffold: Material's Scaffold (top and bottom bars, snackbars, a floating button) on the theme's background. */
@Composable
fun ElevateScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    isFloatingActionButtonDocked: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The palette is read on each composition, so a newly provided palette recolours the scaffold
    // when it recomposes.
    val palette = ElevateLocals.palette.current
    // The default snackbarHost shows the SnackbarHostState that Material passes in, which is
    // scaffoldState's, so a caller that keeps its own ScaffoldState can show snackbars through it.
    // The content lambda receives the bars' PaddingValues and overlaps the bars unless it applies
    // them.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        isFloatingActionButtonDocked = isFloatingActionButtonDocked,
        backgroundColor = palette.background,
        contentColor = palette.colorOnBackground,
        content = content,
    )
}
