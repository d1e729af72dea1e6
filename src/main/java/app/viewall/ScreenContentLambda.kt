/*
 * Composable that shows the live icon only when addBackground is true, and otherwise draws
 * nothing.
 */
package app.viewall

import androidx.compose.runtime.Composable
import app.home.showLiveIcon

internal class ScreenContentLambda(
    private val addBackground: Boolean
) {
    @Composable
    operator fun invoke() {
        if (addBackground) {
            showLiveIcon()
        }
    }
}
