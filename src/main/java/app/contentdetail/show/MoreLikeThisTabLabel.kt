package app.contentdetail.show

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals.palette as LocalPalette
import tv.app1001.android.R

// Label of the "more like this" tab, accent-coloured while its page is the current one.
@Composable
fun MoreLikeThisTabLabel(pagerState: PagerState, index: Int) {
    val label = getLocalizedString(R.string.moreLikeThis)
    // Same colour rule as the episodes label, so the two tabs look alike when they switch.
    val color = if (pagerState.currentPage == index) {
        LocalPalette.current.getAccent()
    } else {
        // Same ARGB value as the episodes label, so an inactive tab looks the same whichever it
        // is.
        Color(4288914604L)
    }
    Text(text = label, color = color, style = MaterialTheme.typography.body1)
}
