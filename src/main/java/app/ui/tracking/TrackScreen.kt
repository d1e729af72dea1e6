package app.ui.tracking

import androidx.compose.runtime.Composable
import timber.log.Timber

/**
 * Records a view of a screen ("screen.view" with its title and class) each time the calling content composes.
 * The analytics facade is not in the build yet, so the view is logged.
 */
@Composable
fun trackScreen(screenTitle: String, screenClass: String) {
    Timber.d("screen.view screenTitle=%s screenClass=%s", screenTitle, screenClass)
}
