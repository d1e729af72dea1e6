/*
 * Composable tab icon that looks up a drawable by the name in item.icon. It falls back to
 * icon_placeholder when no such drawable resolves, and uses item.title as the content description.
 */
package app.navigation2

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.common.TopLevelNavigationItem
import tv.app1001.android.R
import x.n

class DrawableIconContent(
    private val context: Context,
    private val item: TopLevelNavigationItem
) {
    @Composable
    operator fun invoke() {
        Icon(
            modifier = Modifier.n(24.dp),
            painter = painterResource(
                id = try {
                    // getIdentifier returns 0 when no drawable has that name
                    context.resources.getIdentifier(item.icon, "drawable", context.packageName)
                        .takeIf { it != 0 } ?: R.drawable.icon_placeholder
                } catch (e: Exception) {
                    // An exception thrown during the resource lookup also yields the placeholder,
                    // so a failed lookup still produces an icon.
                    R.drawable.icon_placeholder
                }
            ),
            contentDescription = item.title
        )
    }
}
