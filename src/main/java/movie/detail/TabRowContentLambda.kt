/*
 * Composable wrapper that draws ContentDetailsTabs with the stored modifier, pager state and tabs;
 * changed and defaults are stored but not passed on to the call.
 */
package movie.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import tv.accedo.elevate.domain.model.ContentDetailsTabType

public class TabRowContentLambda(
  private val changed: Int,
  private val defaults: Int,
  private val modifier: Modifier,
  private val pagerState: PagerState,
  private val tabs: List<ContentDetailsTabType>,
) {
  @Composable
  public operator fun invoke() {
    ContentDetailsTabs(modifier = modifier, pagerState = pagerState, tabs = tabs)
  }
}
