/*
 * Spaces the code into groups of four for display, and maps cursor offsets between the raw text
 * and the spaced text.
 */
package app.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows a voucher code in groups of four characters ("1234 5678 9012"); the typed text keeps no spaces. */
class VoucherVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val grouped = text.text.chunked(GROUP).joinToString(" ")
        val mapping = object : OffsetMapping {
            // An offset at the end of a group stays before its space: for "12345678", shown as
            // "1234 5678", raw 4 maps to 4, raw 5 to 6 and raw 8 to 9.
            override fun originalToTransformed(offset: Int) = offset + (offset - 1).coerceAtLeast(0) / GROUP
            // The reverse mapping turns shown 5 into 4 and shown 9 into 8, clamped to the raw
            // length.
            override fun transformedToOriginal(offset: Int) = (offset - offset / (GROUP + 1)).coerceAtMost(text.length)
        }
        return TransformedText(AnnotatedString(grouped), mapping)
    }

    private companion object {
        const val GROUP = 4
    }
}
