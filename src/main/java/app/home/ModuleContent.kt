/*
 * Draws a module's header row from the shared ModuleViewState. The row holds a section title, with
 * a live indicator before it for live containers, and a "see all" link when more pages exist. The
 * link's clicks go to a SeeAllClickHandler built from the same state holder and the caller's
 * Container callback. The state is read through state.value during composition, so the row
 * recomposes when the state changes.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assets.grid.SectionTitle
import app.elevate.theme.ElevateDimens
import app.elevate.theme.ElevateLocals
import app.elevate.theme.accent
import app.localization.getLocalizedString
import tv.accedo.elevate.domain.model.cms.Container
import tv.app1001.android.R

class ModuleContent(
    private val state: State<ModuleViewState>,
    private val onSeeAllClick: (Container) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // With a see-all link, the title and the link sit at opposite ends of the row. Without
        // one, the title sits at the start.
        val horizontalArrangement = if (state.value.hasMorePage) {
            Arrangement.SpaceBetween
        } else {
            Arrangement.Start
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(PaddingValues(horizontal = ElevateDimens.sectionSpacing.dp, vertical = ElevateDimens.smallUnit)),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The branches are tried in order. An empty item list shows no title even when one is
            // set. A live container shows its indicator even if its title is empty.
            when {
                state.value.items.isEmpty() -> Unit
                state.value.container.isLiveContent -> {
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        LiveIndicator()
                        // A weight with fill = false lets the title shrink to its text but not
                        // grow past the space left over, so a long title is cut to one ellipsized
                        // line.
                        SectionTitle(
                            state.value.container.title,
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(0.8f, fill = false),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                state.value.container.title.isNotEmpty() -> {
                    SectionTitle(
                        state.value.container.title,
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(0.8f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // This is checked apart from the title branches, so the link still shows when the
            // items are empty and no title is drawn.
            if (state.value.hasMorePage) {
                val clickableText = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = ElevateLocals.palette.current.accent,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The label comes from the localized seeAll resource, drawn bold at 18 sp
                        // in the theme's accent colour.
                        append(getLocalizedString(R.string.seeAll))
                    }
                }
                ClickableText(
                    text = clickableText,
                    onClick = remember(onSeeAllClick, state) { SeeAllClickHandler(state, onSeeAllClick) }
                )
            }
        }
    }
}
