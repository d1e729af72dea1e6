/*
 * Supplies a composable modifier factory that draws a tab indicator. The Line style draws a bottom
 * underline through IndicatorBorderDrawer, any other style except None draws a border along the
 * given shape, and None draws nothing. The colour comes from tabColors.indicatorColor, and the
 * width animates between the configured widths only while enabled. The Modifier passed to invoke
 * is ignored, so callers must chain the result themselves.
 */
package app.pinfield

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.material.TextFieldColors
import androidx.compose.foundation.interaction.InteractionSource

class TabIndicatorModifier(
    private val indicatorStyle: IndicatorStyle,
    private val enabled: Boolean,
    private val scrollable: Boolean,
    private val fixedWidth: Boolean,
    private val interactionSource: InteractionSource,
    private val tabColors: TextFieldColors,
    private val activeWidth: Dp,
    private val inactiveWidth: Dp,
    private val shape: Shape
) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // The indicator is built on a fresh Modifier rather than on the receiver
        var indicatorModifier: Modifier = Modifier
        if (indicatorStyle != IndicatorStyle.None) {
            // The colour arrives as State, and its current value is read when the stroke is built
            // below.
            val indicatorColor = tabColors.indicatorColor(enabled, fixedWidth, interactionSource)
            // scrollable picks activeWidth; otherwise the target is inactiveWidth.
            val targetWidth = if (scrollable) activeWidth else inactiveWidth
            // While enabled, the width animates to the target over 150 ms. When disabled, it is
            // held at inactiveWidth with no animation, whatever scrollable says.
            val indicatorWidth = (if (enabled)
                animateDpAsState(
                    targetValue = targetWidth,
                    animationSpec = tween(
                        durationMillis = 150,
                    )
                )
            else
                rememberUpdatedState(inactiveWidth)
                    ).value
            // A new stroke is built from the current width and colour on each recomposition, and
            // its value is read at once.
            val borderStroke = rememberUpdatedState(
                BorderStroke(
                    indicatorWidth,
                    SolidColor(indicatorColor.value)
                )
            ).value
            // The Line style passes the stroke's width and brush to the custom underline drawer;
            // every other non-None style uses the standard border clipped to shape.
            indicatorModifier = if (indicatorStyle == IndicatorStyle.Line)
                indicatorModifier.drawWithContent(
                    IndicatorBorderDrawer(
                        width = borderStroke.width,
                        brush = borderStroke
                    )
                )
            else
                indicatorModifier.border(
                    borderStroke,
                    shape
                )
        }
        // With IndicatorStyle.None, this returns the empty Modifier, so no indicator is drawn.
        return indicatorModifier
    }
}
