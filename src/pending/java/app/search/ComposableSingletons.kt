/*
 * Holds reusable composable lambdas for search UI slots: a close icon, a crown icon, a media route
 * button and two text labels. Each lambda is created once, when the object initialises, and is
 * then reused.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.cast.MediaRouteButton
import app.localization.stringResource
import d1.w_2
import tv.app1001.android.R
import x.t

internal object ComposableSingletons {
    val closeIconContent: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = "",
                tint = w_2.i
            )
        }
    /**
     * The RowScope receivers let this lambda and the next two be passed as Row-style content, such
     * as button bodies.
     */
    val crownContent: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(
                painter = painterResource(R.drawable.crown_1001),
                contentDescription = "crown",
                tint = w_2.i
            )
        }
    val placeholderContent: @Composable RowScope.() -> Unit =
        @Composable {
            MediaRouteButton(modifier = Modifier.t())
        }
    val okButtonContent: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringResource(R.string.okButton))
        }
    /**
     * This lambda has no RowScope receiver, so, like the close icon, it fits plain composable
     * slots.
     */
    val unavailableTextContent: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(R.string.contentDetailUnavailable))
        }
}
