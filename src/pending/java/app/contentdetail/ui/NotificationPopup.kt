/*
 * Shows a notification popup that dismisses itself. The timer calls onDismiss two seconds after
 * first composition, while the surface draws the content on the palette background with the popup
 * shape.
 */
package app.contentdetail.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import theme.AppShapes
import theme.LocalPalette
import kotlin.time.Duration.Companion.seconds

@Composable
internal fun NotificationPopup(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    NotificationPopupDismissTimer(
        onDismiss = onDismiss,
    )

    NotificationPopupSurface(
        isVisible = isVisible,
        onDismiss = onDismiss,
        modifier = modifier,
    )
}

@Composable
internal fun NotificationPopupSurface(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    val colorScheme = LocalPalette.current

    val shape = AppShapes.popup

    Surface(
        modifier = modifier,
        shape = shape,
        color = colorScheme.background,
    ) {
        NotificationPopupContent(
            isVisible = isVisible,
            onDismiss = onDismiss,
        )
    }
}

@Composable
internal fun NotificationPopupDismissTimer(
    onDismiss: () -> Unit,
) {
    // Keyed on Unit, the effect starts once when it enters composition and is cancelled if it
    // leaves before the delay ends. Changing onDismiss or isVisible does not restart it.
    LaunchedEffect(Unit) {
        delay(2.seconds)
        onDismiss()
    }
}
