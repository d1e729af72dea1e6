/*
 * Renders a show's episode list with Compose. EpisodeList either draws five placeholder rows while
 * loading or one EpisodeRow per episode. Each row stacks a thumbnail from EpisodeItem with an
 * optional watched-progress bar, a premium badge when the user's package cannot play the content
 * type, the title, a duration in minutes and a description. EpisodeRow emits several sibling nodes
 * (a Row, a Text and a Spacer) with no wrapping container, so the caller's column lays them out
 * vertically and handles any scrolling.
 */
package app.contentdetail.show

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import app.elevate.theme.background
import app.elevate.theme.colorOnAccent
import app.localization.formatString
import app.ext.findImageOfType
import coil.compose.AsyncImage
import app.ui.buttons.gradientBox
import app.ui.buttons.PremiumIcon
import com.google.accompanist.placeholder.placeholder
import java.util.concurrent.TimeUnit
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.accedo.elevate.domain.model.subscription.canPlay
import tv.app1001.android.R

@Composable
fun EpisodeList(
    episodes: List<Episode>,
    showPlaceholder: Boolean,
    onClickEpisodePlay: (episode: Episode) -> Unit,
    premiumContentType: PremiumContentType,
    userSubscriptionType: PackageType,
) {
    // While loading, the episodes list is ignored and exactly five identical placeholder rows are
    // drawn.
    if (showPlaceholder) {
        repeat(5) {
            EpisodePlaceholder()
        }
    } else {
        // An empty episodes list renders nothing at all, with no empty-state message.
        for (episode in episodes) {
            EpisodeRow(episode, onClickEpisodePlay, premiumContentType, userSubscriptionType)
        }
    }
}

@Composable
fun EpisodeItem(episode: Episode, onClickPlay: (episode: Episode) -> Unit) {
    // A fixed height of 90dp at a 16:9 ratio gives a thumbnail 160dp wide.
    Box(
        modifier = Modifier
            .height(90.dp)
            .aspectRatio(16 / 9f),
        contentAlignment = Alignment.BottomCenter
    ) {
        // If no BackdropClean image exists, the model is null and no image loads, but the empty
        // area stays clickable and still starts playback.
        AsyncImage(
            model = episode.images.findImageOfType(Image.Type.BackdropClean)?.url,
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clip(MaterialTheme.shapes.small)
                .clickable { onClickPlay(episode) }
        )
        // The progress bar is drawn only once some progress is recorded, so a value of zero hides
        // it.
        if (episode.watchedProgress > 0) {
            gradientBox(
                progress = episode.watchedProgress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(
                        ElevateLocals.palette.current.colorOnAccent.copy(alpha = 0.2f),
                        RoundedCornerShape(8.dp)
                    )
            )
        }
    }
}

@Composable
fun EpisodePlaceholder() {
    // Placeholder row shown while the episodes are loading
    Row(
        modifier = Modifier.padding(16.dp)
    ) {
        // A height of 52dp at 16:9 gives a grey block about 92dp wide, smaller than the real
        // 90dp-high thumbnail.
        Box(
            modifier = Modifier
                .height(52.dp)
                .aspectRatio(16 / 9f)
                .placeholder(
                    visible = true,
                    color = ElevateLocals.palette.current.background
                )
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 12.dp, vertical = 12.dp)
                .weight(1f, fill = true)
                .align(Alignment.CenterVertically)
        ) {
            // These sample strings are never readable. They only give the shimmer blocks a
            // realistic text width and line height.
            Text(
                text = "S.1 E.2",
                modifier = Modifier.placeholder(
                    visible = true,
                    color = ElevateLocals.palette.current.background
                ),
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = "34 Mins.",
                modifier = Modifier.placeholder(
                    visible = true,
                    color = ElevateLocals.palette.current.background
                ),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}

@Composable
fun EpisodeRow(
    episode: Episode,
    onClickPlay: (episode: Episode) -> Unit,
    premiumContentType: PremiumContentType,
    userSubscriptionType: PackageType,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Box {
            EpisodeItem(episode, onClickPlay)
            // The same premiumContentType is passed for every episode in the list, so the badge
            // shows on every row or on none.
            if (!userSubscriptionType.canPlay(premiumContentType)) {
                PremiumIcon(Modifier.padding(start = 4.dp, top = 8.dp, bottom = 8.dp, end = 4.dp))
            }
        }
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = 12.dp)
        ) {
            Text(text = episode.title, style = MaterialTheme.typography.body1)
            // The conversion truncates. For example, 89,999 ms gives 1 minute, and anything under
            // 60,000 ms gives 0, which hides the duration line.
            val durationMinutes = TimeUnit.MILLISECONDS.toMinutes(episode.duration)
            if (durationMinutes > 0) {
                // Medium content alpha dims the duration relative to the full-strength title above
                // it.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(
                        text = formatString(R.string.minutes,
                            durationMinutes.toString()
                        ),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
    // The description sits outside the Row, so it spans the full width below the thumbnail and
    // title. The literal text "null" is shown as empty, and long text is cut at five lines.
    Text(
        text = episode.description.takeUnless { it == "null" } ?: "",
        modifier = Modifier.padding(horizontal = 16.dp),
        maxLines = 5,
        style = MaterialTheme.typography.body2
    )
    // Adds a gap between consecutive episodes, because the next row only pads its own top.
    Spacer(Modifier.height(16.dp))
}
