/*
 * Fills a Box with a content image that fades into the background color, an optional progress bar
 * along the bottom edge, and the caller's content drawn last on top. The gradient is drawn over
 * the image and runs from transparent at the top to the theme background at the bottom. The alpha
 * argument is used as the bar's progress value, and showPlaceholder covers only the bar.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.stringResource
import com.google.accompanist.placeholder.material.placeholder
import app.elevate.theme.ElevateLocals
import app.elevate.theme.mediumEmphasis
import app.ui.buttons.AsyncImage
import app.ui.buttons.ContentProgressBar
import tv.accedo.elevate.domain.model.Image
import tv.app1001.android.R

@Composable
fun BoxScope.ImageDetailsContent(
    image: Image,
    contentDescription: String,
    alpha: Float,
    showPlaceholder: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    val colors = ElevateLocals.palette.current
    val backgroundColor = colors.background

    // The content description is formatted into the cd_image string resource.
    AsyncImage(
        image = image,
        contentDescription = stringResource(R.string.cd_image, contentDescription),
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent(
                remember<ContentDrawScope.() -> Unit>(backgroundColor) {
                    {
                        // Drawing the image first and the gradient second keeps the fade on top;
                        // the lambda is remembered per background color, so it is rebuilt only
                        // when that color changes.
                        drawContent()
                        drawRect(Brush.verticalGradient(listOf(Color.Transparent, backgroundColor)))
                    }
                }
            )
    )

    // The progress bar is shown only for a value in (0, 1]
    if (alpha > 0F && alpha <= 1F) {
        ContentProgressBar(
            progress = alpha,
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.BottomCenter)
                .placeholder(visible = showPlaceholder, color = colors.placeholder.mediumEmphasis())
        )
    }
    // Called after the image and bar, so caller content sits above them in the Box.
    content()

}
