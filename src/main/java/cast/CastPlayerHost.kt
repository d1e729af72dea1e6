/*
 * Draws a compact cast mini-player: an optional progress bar above a row with artwork, title,
 * device name and a play control. Every value is read from the shared castState, so the layout
 * recomposes whenever that state changes. Tapping anywhere opens the expanded cast view through
 * the supplied launcher callback. Unless media is loading or buffering, the right-hand button runs
 * a CastConnectionStarter in the given coroutine scope.
 */
package cast

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import tv.accedo.vdk.chromecast.CastDelegate
import cast2.CastState
import cast2.PlaybackState

@Composable
fun CastPlayerHost(
    launchCastActivityIntent: (Intent) -> Unit,
    context: Context,
    castDelegate: CastDelegate,
    baseProgressColor: Color,
    progressColor: Color,
    castState: State<CastState>,
    loadingIndicatorColor: Color,
    coroutineScope: CoroutineScope
) {
    // Layout is forced left-to-right so the artwork stays on the left and the control on the
    // right, even under a right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A new launcher is built on each tap, and the trailing () invokes it at once
                    // with the intent callback, context and delegate.
                    CastExpandedViewLauncher(
                        launchCastActivityIntent,
                        context,
                        castDelegate
                    )()
                },
        ) {
            // The bar is shown only for known, non-live media with a positive duration and a
            // non-negative position. This also keeps the division below from dividing by zero.
            if (castState.value.mediaState.playerState != PlaybackState.UNKNOWN &&
                !castState.value.mediaState.isLive &&
                castState.value.mediaState.duration > 0 &&
                castState.value.mediaState.progress >= 0
            ) {
                // Converting to Float first avoids integer division; a progress of 30 over a
                // duration of 120 gives 0.25 of the bar.
                val progress =
                    castState.value.mediaState.progress.toFloat() / castState.value.mediaState.duration
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    progress = progress,
                    color = baseProgressColor,
                    backgroundColor = progressColor
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = castState.value.mediaState.mediaData.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(12.dp)
                )
                // weight(1f) gives the text column all the width left after the 64dp image, the
                // spacers and the box, so a long title ellipsizes instead of pushing the control
                // off screen.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = castState.value.mediaState.mediaData.title,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Medium alpha dims the device name beneath the full-strength title.
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium
                    ) {
                        CastDeviceNameContent(state = castState)
                    }
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(12.dp)
                )
                // The 16dp padding on every side leaves a 32dp square for the spinner or the
                // button.
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .padding(16.dp)
                ) {
                    // While media is loading or buffering, a spinner replaces the button, so no
                    // tap can reach the control then.
                    if (castState.value.mediaState.playerState == PlaybackState.LOADING ||
                        castState.value.mediaState.playerState == PlaybackState.BUFFERING
                    ) {
                        CircularProgressIndicator(
                            color = loadingIndicatorColor,
                            strokeWidth = 2.dp
                        )
                    } else {
                        // A fresh CastConnectionStarter is created on each click and invoked
                        // immediately with the shared coroutine scope.
                        IconButton(
                            onClick = {
                                CastConnectionStarter(
                                    scope = coroutineScope,
                                    castDelegate = castDelegate
                                )()
                            }
                        ) {
                            // The icon receives the whole State rather than a snapshot of its
                            // value, so it reads the current player state itself.
                            CastPlayPauseIcon(playerState = castState)
                        }
                    }
                }
            }
        }
    }
}
