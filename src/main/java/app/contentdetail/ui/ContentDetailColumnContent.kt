/*
 * Fills a LazyColumn with the content-detail sections, each slot composable becoming its own lazy
 * item in a fixed order. The object is passed as LazyColumn's content lambda, so invoke runs on
 * the list scope whenever the list rebuilds its items. Items carry no keys, so they are identified
 * by their position.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ContentDetailColumnContent(
    val modifier: Modifier,
    val headerImage: @Composable BoxScope.() -> Unit,
    val topBar: @Composable () -> Unit,
    val title: @Composable () -> Unit,
    val info: @Composable () -> Unit,
    val buttons: @Composable () -> Unit,
    val description: @Composable () -> Unit,
    val director: @Composable () -> Unit,
    val producer: @Composable () -> Unit,
    val country: @Composable () -> Unit,
    val provider: @Composable () -> Unit,
    val cast: @Composable () -> Unit,
    val dynamicContent: @Composable () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Header image with the top bar drawn over it.
        scope.item {
            // The modifier applies only to this Box; topBar is emitted after headerImage, so it
            // draws on top of the image.
            Box(modifier) {
                headerImage()
                topBar()
            }
        }

        scope.item { title() }

        scope.item { info() }

        scope.item { buttons() }

        scope.item { description() }

        scope.item { director() }

        scope.item { producer() }

        scope.item { country() }

        scope.item { provider() }

        scope.item { cast() }

        scope.item { dynamicContent() }
    }
}
