/*
 * The content body for a trailing clear control. When the text is non-empty it draws a circular
 * badge holding a clear icon, and a click on the icon sends an empty string to onTextChange
 * through ClearTextLambda. Empty text draws nothing. On recomposition the body can skip itself and
 * keep the last output.
 */
package app.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals

class ClearableTextField(
    val text: String,
    onTextChange: (String) -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    val onTextChange: (String) -> Unit = onTextChange

    override operator fun invoke(composer: Composer, flags: Int) {
        // The body is skipped only when the masked flags equal 2 and the composer is skipping, and
        // then the previous output is kept. Any other flag value redraws the icon.
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The icon vanishes once the text becomes empty, including right after a clear.
        if (text.length > 0) {
            // The circle behind the icon uses the palette's textPrimary color, and the icon is
            // tinted with primary.
            Box(
                modifier = Modifier.background(ElevateLocals.palette.current.textPrimary(), CircleShape)
            ) {
                val icon = Icons.Filled.Clear
                val tint = ElevateLocals.palette.current.primary()
                // Remembered per onTextChange, so the click target stays the same object until the
                // callback changes.
                val onClear = remember(onTextChange) { ClearTextLambda(onTextChange) }
                // Padding comes before size, so the icon takes a 20dp footprint and only its inner
                // 16dp area is clickable.
                Icon(
                    icon,
                    "clear text",
                    Modifier.padding(2.dp).size(16.dp).clickable(onClick = onClear),
                    tint,
                )
            }
        }
    }
}
