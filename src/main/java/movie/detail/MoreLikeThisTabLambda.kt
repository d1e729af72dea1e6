/*
 * Draws the "More like this" tab label as localized body text. It takes the palette's on-accent
 * colour when the pager's current page equals this tab's index, and a fixed colour otherwise, so
 * the label recomposes as the pager moves.
 */
package movie.detail

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnAccent
import tv.app1001.android.R

class MoreLikeThisTabLambda(
  private val pagerState: PagerState,
  private val index: Int,
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    Text(
      text = getLocalizedString(R.string.moreLikeThis),
      color = if (pagerState.currentPage == index) {
        ElevateLocals.palette.current.colorOnAccent
      } else {
        Color(0xFFA3A4AC)
      },
      style = MaterialTheme.typography.body1,
    )
  }
}
