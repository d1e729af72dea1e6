package app.status2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object VpnErrorContent {
    /**
     * Kept as a single lambda instance so AnimatedVisibility receives the same content on every
     * recomposition.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        VpnErrorMessage()
    }
}
