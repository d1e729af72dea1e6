/*
 * Renders the localized episodes tab title, using the theme accent colour when the pager's current
 * page equals the given index and a fixed colour otherwise.
 */
package app.contentdetail.show

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals.palette as LocalPalette
import tv.app1001.android.R

// Label of the episodes tab, accent-coloured while its page is the current one.
@Composable
fun EpisodesTabLabel(pagerState: PagerState, index: Int) {
    val label = getLocalizedString(R.string.episodes)
    // The index must be this tab's position in the pager for the highlight to match.
    val color = if (pagerState.currentPage == index) {
        LocalPalette.current.getAccent()
    } else {
        Color(4288914604L)
    }
    Text(text = label, color = color, style = MaterialTheme.typography.body1)
}
