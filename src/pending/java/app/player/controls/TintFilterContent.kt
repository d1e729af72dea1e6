/*
 * Draws a painter tinted with the theme palette's colorOnBackground. SRC_IN keeps the painter's
 * shape and alpha but replaces its colors with the tint.
 */
package app.player.controls

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import app.elevate.theme.ElevateLocals

class TintFilterContent(
    private val tint: Painter,
) {
    @Composable
    operator fun invoke() {
        val color = ElevateLocals.palette.current.colorOnBackground
        // BlendModeColorFilter and BlendMode exist only from API 29. Older devices use the
        // PorterDuff filter, which gives the same SRC_IN result.
        val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
            BlendModeColorFilter(color.toArgb(), BlendMode.SRC_IN)
        } else {
            PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_IN)
        }

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = tint,
            contentDescription = null,
            colorFilter = colorFilter.asComposeColorFilter(),
        )
    }
}
