package app.localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.locale.Localization as Localization2
import tv.accedo.elevate.domain.model.Directionality

@Composable
fun ProvideLocalization(localization: Localization2, content: @Composable () -> Unit) {
    // Only the two directions are mapped, so a new Directionality value stops this when
    // from compiling until it is handled.
    val layoutDirection = when (localization.layoutDirection) {
        Directionality.RTL -> LayoutDirection.Rtl
        Directionality.LTR -> LayoutDirection.Ltr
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
