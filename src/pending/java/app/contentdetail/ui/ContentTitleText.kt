/*
 * Shows a centered content title between two spacers, with a placeholder overlay while loading; an
 * empty title emits nothing at all.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.highEmphasis
import app.elevate.theme.mediumEmphasis
import com.google.accompanist.placeholder.material.placeholder

@Composable
fun ContentTitleText(title: String, isLoading: Boolean) {
    // An empty title skips both spacers too, so it takes no vertical space.
    if (title.isNotEmpty()) {
        Spacer(Modifier.height(DescriptionTopSpacing))
        val colors = ElevateLocals.palette.current
        // The text is still laid out while loading, so the placeholder takes the title's size
        // instead of collapsing.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = DetailsHorizontalPadding)
                .placeholder(visible = isLoading, color = colors.placeholder.mediumEmphasis()),
            color = colors.onBackground.highEmphasis(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        // Fixed 8dp gap under the title before the following content.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
        )
    }
}
