/*
 * Holds reusable composable lambdas: a logo with small bottom padding and the details horizontal
 * padding, plus empty content for overlay and dialog slots. The overlay lambda takes a BoxScope
 * receiver so it fits Box-content parameters.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

object PreviewComposables {

    private val previewContent: @Composable () -> Unit = { TodLogoContent() }

    val EmptyOverlayContent: @Composable BoxScope.() -> Unit = {}

    private val EmptyDialogContent: @Composable () -> Unit = {}

    private object TodLogoContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            ImageLogo(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .padding(horizontal = DetailsHorizontalPadding),
                logoRes = R.drawable.tod_logo,
            )
        }
    }
}
