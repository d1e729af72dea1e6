/*
 * Packs a full set of tab settings into a no-argument composable that forwards them all, in order,
 * to PinCharacterBox.
 */
package app.pinfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import h0.w8_2
import w.l_2
import y1.z_2

/**
 * The fields are fixed at construction, so every invocation passes the same values.
 */
class TabIndicator(
    private val selectedTab: Int,
    private val enabled: Boolean,
    private val scrollable: Boolean,
    private val fixedWidth: Boolean,
    private val indicatorHeight: Float,
    private val tabColors: w8_2,
    private val shape: Shape,
    private val textStyle: z_2,
    private val interactionSource: l_2,
    private val kind: TabIndicatorStyle,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val label: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match PinCharacterBox's parameters.
        // Swapping two Booleans or two Floats would still compile but pass the wrong values.
        PinCharacterBox(selectedTab, enabled, scrollable, fixedWidth, indicatorHeight, tabColors, shape, textStyle, interactionSource, kind, horizontalPadding, verticalPadding, label)
    }
}
