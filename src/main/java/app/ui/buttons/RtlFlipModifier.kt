package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/** Mirrors what it modifies (an icon) under a right-to-left layout; `Modifier.composed(factory = RtlFlipModifier)`. */
val RtlFlipModifier: @Composable Modifier.() -> Modifier = {
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(-1f, 1f) else this
}
