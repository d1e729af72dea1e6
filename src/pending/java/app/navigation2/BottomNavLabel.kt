/*
 * Composable bottom-bar label that prints one tab's name on a single, unwrapped 10sp line.
 */
package app.navigation2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.common.TopLevelNavigationItem
import app.localization.stringResource
import tv.accedo.elevate.domain.model.cms.Page
import tv.app1001.android.R

class BottomNavLabel(
    private val item: TopLevelNavigationItem
) {
    @Composable
    operator fun invoke() {
        Text(
            text = if (item.page.template == Page.Template.MORE) {
                stringResource(id = R.string.more)
            } else item.title,
            fontSize = 10.sp,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
        )
    }
}
