/*
 * Renders a section heading as a single Text. Its color comes from textColor in the app palette,
 * and fontSize and fontWeight override whatever the given style sets.
 */
package app.assets.grid

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import app.elevate.theme.ElevateLocals.palette as LocalAppColors
import app.elevate.theme.textColor

@Composable
fun SectionTitle(
    title: String,
    fontSize: TextUnit = 18.sp,
    style: TextStyle = MaterialTheme.typography.titleSmall,
    fontWeight: FontWeight = FontWeight.SemiBold,
    modifier: Modifier,
    overflow: TextOverflow = TextOverflow.Visible,
    maxLines: Int = 1,
) {
    // By default the text is limited to one line, and with TextOverflow.Visible any overflowing
    // text is drawn past the bounds instead of being ellipsized.
    Text(
        text = title,
        style = style,
        modifier = modifier,
        fontWeight = fontWeight, color = LocalAppColors.current.textColor,
        fontSize = fontSize,
        overflow = overflow,
        maxLines = maxLines,
    )
}
