package app.localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.locale.Localization2

@Composable
fun ProvideLocalization(localization: Localization2, content: @Composable () -> Unit) {
    // Only the two directions are mapped, so a new Localization2.Direction value stops this when
    // from compiling until it is handled.
    val layoutDirection = when (localization.layoutDirection) {
        Localization2.Direction.RTL -> LayoutDirection.Rtl
        Localization2.Direction.LTR -> LayoutDirection.Ltr
    }

    // Strings and direction are provided together, so content under one localization never mixes
    // its text with another layout direction.
    CompositionLocalProvider(
        LOCAL_DICTIONARY provides localization.strings,
        LocalLayoutDirection provides layoutDirection
    ) {
        content()
    }
}
