/*
 * Renders one row of a lazy settings list for each index. The item at that index supplies an icon
 * identifier and a title, and clicking the row hands a StatefulAction built from onClick and that
 * item to clickable. Rows are 52dp high and start with either a 35dp icon or an equally sized
 * spacer, so titles line up whether or not an icon resolves.
 */
package settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.TopLevelNavigationItem
import tv.accedo.elevate.app.ui.more.StatefulAction
import resources.painterForIdentifier
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.elevate.theme.colorOnBackground

class SettingsListItems(
    private val items: List<TopLevelNavigationItem>,
    private val onClick: (TopLevelNavigationItem) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(
        index: Int,
    ) {
        // items[index] throws IndexOutOfBoundsException for an index outside the list, so the
        // caller's item count must match items.size.
        val navItem = items[index]

        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = StatefulAction(onClick, navItem))
                .height(52.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val icon = painterForIdentifier(navItem.icon)

            // painterForIdentifier can return null, and in that case no image is drawn.
            if (icon != null) {
                // The icon is tinted with colorOnBackground while the title uses accent; the 4dp
                // padding sits inside the 35dp size, leaving a 27dp drawing area.
                Image(
                    painter = icon,
                    contentDescription = navItem.title,
                    modifier = Modifier
                        .size(35.dp)
                        .padding(4.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        ElevateLocals.palette.current.colorOnBackground
                    )
                )
            } else {
                Spacer(Modifier.size(35.dp))
            }

            Spacer(Modifier.width(7.dp))
            Text(
                text = navItem.title,
                color = ElevateLocals.palette.current.accent,
                fontSize = 18.sp
            )
        }
    }
}
