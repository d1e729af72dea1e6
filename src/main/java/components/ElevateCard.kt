/** A rounded card in the theme's background colour whose content is laid out as a column. */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import theme.CornerRadius

/**
 * The palette comes from the composition local, so the card follows whichever palette the nearest
 * theme provides; the corner radius is the shared theme constant.
 */
@Composable
fun ElevateCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier, shape = RoundedCornerShape(CornerRadius), backgroundColor = ElevateLocals.palette.current.background) {
        // The caller's content goes into a plain Column, so its children stack top to bottom in
        // ColumnScope.
        Column(content = content)
    }
}
