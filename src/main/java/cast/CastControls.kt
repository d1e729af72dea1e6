/*
 * Provides Compose casting UI: a media route button that wraps a platform view, and a mini
 * controller. MediaRouteButton builds its view through MediaRouteButtonFactory and attaches it to
 * the view-tree lifecycle through MediaRouteButtonLifecycleBinder. CastMiniController collects the
 * delegate's media state stream and shows the controller only while the session is connected and
 * playback is neither IDLE nor UNKNOWN. It passes the collected State object, not a snapshot, to
 * CastPlayerHost, so reads inside the host follow later updates.
 */
package cast

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cast2.ConnectionState
import cast2.PlaybackState as PlaybackStatus
import tv.accedo.vdk.chromecast.CastDelegate
import androidx.compose.foundation.layout.size

@Composable
fun MediaRouteButton(modifier: Modifier = Modifier) {
    AndroidView(factory = MediaRouteButtonFactory, update = MediaRouteButtonLifecycleBinder, modifier = modifier
        .padding(start = 16.dp, end = 16.dp)
        .size(36.dp))
}

@Composable
fun CastMiniController(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    progressColor: Color = MaterialTheme.colors.primary,
    progressBackgroundColor: Color = progressColor.copy(alpha = 0.24f),
    castDelegate: CastDelegate,
    onLaunchCastExpandedView: (Intent) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val mediaPlayerState = castDelegate.mediaState.collectAsState()
    // Example: PLAYING while CONNECTED shows the bar; PLAYING while not CONNECTED hides it, and
    // IDLE hides it in any connection state.
    val showController = when (mediaPlayerState.value.mediaState.playerState) {
        PlaybackStatus.IDLE, PlaybackStatus.UNKNOWN -> false
        else -> mediaPlayerState.value.connectionState == ConnectionState.CONNECTED

    }

    AnimatedVisibility(visible = showController) {
        Surface(modifier = modifier, color = backgroundColor, contentColor = contentColor, elevation = 4.dp) {
            // The scope comes from rememberCoroutineScope, so coroutines the host launches are
            // cancelled when this composable leaves the composition.
            CastPlayerHost(
                onLaunchCastExpandedView,
                context,
                castDelegate,
                progressColor,
                progressBackgroundColor,
                mediaPlayerState,
                contentColor,
                scope
            )
        }

    }
}
