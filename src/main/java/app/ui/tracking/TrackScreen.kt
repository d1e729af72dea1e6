/*
 * Logs screen views to the analytics facade from composition.
 */
package app.ui.tracking

import analytics.Analytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Records a view of a screen ("screen.view" with its title and class) once each time the calling content enters
 * the composition, through the analytics facade.
 */
@Composable
fun trackScreen(screenTitle: String, screenClass: String) {
    // Keyed on both arguments, so a recomposition with the same values sends nothing, while a
    // changed title or class sends the event again.
    LaunchedEffect(screenTitle, screenClass) {
        Analytics.instance.trackEvent("screen.view", mapOf("screenTitle" to screenTitle, "screenClass" to screenClass))
    }
}
