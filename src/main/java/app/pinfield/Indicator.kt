/*
 * Lets a pin box attach its indicator as a modifier. The indicator is built inside composed, so it
 * can use composition state for each element it modifies, and it is appended after the caller's
 * chain.
 */
package app.pinfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** How a pin box marks itself: not at all, by a bottom line, or by a border all round. */
enum class IndicatorStyle { None, Line, Outlined }

/** Adds a pin box's indicator (TabIndicatorModifier) after this modifier. */
fun Modifier.indicator(
    style: IndicatorStyle,
    enabled: Boolean,
    selected: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: TextFieldColors,
    activeWidth: Dp,
    inactiveWidth: Dp,
    shape: Shape,
): Modifier = this.then(composed {
    // TabIndicatorModifier returns a function that is applied to a fresh Modifier, so only the
    // indicator's own chain is produced here.
    TabIndicatorModifier(style, enabled, selected, isError, interactionSource, colors, activeWidth, inactiveWidth, shape)(Modifier)
})
