/*
 * PinField draws a fixed-length PIN entry: a single-line BasicTextField holds the text, and its
 * decoration box draws one PinCharacterBox per position instead of the inner field. Each edit
 * passes through a remembered wrapper that drops any text longer than length and reports the rest
 * with a flag telling whether every box is filled. Each box reads the same value string and focus
 * state to pick its character, highlight and colors, then passes its border settings to the
 * indicator modifier. The caller owns value and must pass accepted text back in before the boxes
 * change.
 */
package app.pinfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults for boxSpacing and borderWidth, which PinCharacterBox hands unchanged to indicator.
 */
private val DefaultSpacing = 2.dp
private val DefaultBorderWidth = 1.dp

@Composable
fun PinField(
    value: String,
    modifier: Modifier = Modifier,
    length: Int = 6,
    indicatorStyle: IndicatorStyle = IndicatorStyle.Line,
    indicatorWidth: Dp = 40.dp,
    indicatorSpacing: Dp = 8.dp,
    onValueChange: (String, Boolean) -> Unit,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(0),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = Color.Black,
        disabledTextColor = Color.Transparent,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    ),
    boxSpacing: Dp = DefaultSpacing,
    borderWidth: Dp = DefaultBorderWidth,
    ) {
    // Falls back to the colors' text color when the style has none
    val textColor = textStyle.color.takeOrElse {
        // Read with the enabled flag, so a disabled field takes disabledTextColor, which the
        // default colors set to Transparent.
        colors.textColor(enabled).value
    }
    // The chosen color replaces the style's own color, and the other style attributes stay; both
    // the field and every box use this style.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // Keyed on length and onValueChange, so a new length or callback builds a new wrapper. With
    // length 6, a seventh typed character gives v.length 7, the edit is ignored and value stays as
    // it was; pasting "1234" reports ("1234", false).
    val onVal = remember(length, onValueChange) {
        { v: String ->
            if (v.length <= length) {
                // The flag is true only when the text fills every box, such as "123456" with
                // length 6.
                onValueChange(v, v.length == length)
            }
        }
    }
    // The caller's modifier comes first, and the minimum size then applies to the whole row of
    // boxes.
    BasicTextField(
        value = value,
        onValueChange = onVal,
        modifier = modifier.defaultMinSize(
            minWidth = TextFieldDefaults.MinWidth,
            minHeight = TextFieldDefaults.MinHeight,
        ),
        enabled = enabled,
        readOnly = false,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        decorationBox = {
            // The inner text field is not drawn; each character gets its own box
            val focused by interactionSource.collectIsFocusedAsState()
            Row(
                horizontalArrangement = Arrangement.spacedBy(indicatorSpacing, Alignment.CenterHorizontally),
            ) {
                // The boxes are rebuilt from value on each recomposition; a length of 0 draws no
                // boxes, and characters past length get no box.
                repeat(length) { i ->
                    PinCharacterBox(
                        index = i,
                        selected = focused,
                        enabled = enabled,
                        isError = isError,
                        width = indicatorWidth,
                        colors = colors,
                        shape = shape,
                        textStyle = mergedTextStyle,
                        interactionSource = interactionSource,
                        indicatorStyle = indicatorStyle,
                        boxSpacing = boxSpacing,
                        borderWidth = borderWidth,
                        value = value,
                    )
                }
            }
        },
    )

}

@Composable
private fun PinCharacterBox(
    index: Int,
    selected: Boolean,
    enabled: Boolean,
    isError: Boolean,
    width: Dp,
    colors: TextFieldColors,
    shape: Shape,
    textStyle: TextStyle,
    interactionSource: MutableInteractionSource,
    indicatorStyle: IndicatorStyle,
    boxSpacing: Dp,
    borderWidth: Dp,
    value: String,
) {
    // Only the box at the next input position is marked while the field is focused
    val isSelected = value.length == index && selected
    // With value "12" and length 6, box 0 shows "1", box 1 shows "2", box 2 shows the "-"
    // placeholder and boxes 3 to 5 stay empty.
    val char = when {
        index == value.length -> "-"
        index > value.length -> ""
        else -> value[index].toString()
    }
    Box(
        modifier = Modifier
            .width(width)
            .height(TextFieldDefaults.MinHeight)
            .background(
                if (isError) {
                    // The error tint is the indicator color for an enabled, errored field at 20%
                    // alpha, whatever the enabled parameter says.
                    colors.indicatorColor(
                        enabled = true,
                        isError = true,
                        interactionSource = interactionSource,
                    ).value.copy(alpha = 0.2f)
                } else {
                    // The background is always the enabled background color at 20% alpha, so
                    // disabling the field does not change it.
                    colors.backgroundColor(enabled = true).value.copy(alpha = 0.2f)
                },
                shape = shape,
            )
            .indicator(
                indicatorStyle,
                enabled,
                isSelected,
                isError,
                interactionSource,
                colors,
                boxSpacing,
                borderWidth,
                shape,
            ),
        content = {
            Text(
                text = char,
                modifier = Modifier.align(Alignment.Center),
                color = if (index <= value.length) {
                    // Filled boxes and the placeholder box use the enabled text color; boxes past
                    // the placeholder fall to the disabled color, though their text is empty.
                    colors.textColor(enabled = true).value
                } else {
                    colors.textColor(enabled = false).value
                },
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        },
    )

}
