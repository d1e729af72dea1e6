/*
 * Lays out a content details page from caller-supplied composable slots and holds no state of its
 * own. A header box fills the full width and 36% of the height, with headerImage and topBar inside
 * it. Below it, a surface in the palette's alternativeBackground colour splits the rest of the
 * screen into two equal halves. The left half is a lazily scrolling column of nine fixed slots and
 * the right half shows dynamicContent.
 */
package app.contentdetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elevate.theme.ElevateLocals as ThemeLocals
import app.elevate.theme.alternativeBackground

@Composable
fun DetailsScreen(
    topBar: @Composable () -> Unit,
    headerImage: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
    info: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
    description: @Composable () -> Unit,
    director: @Composable () -> Unit,
    producer: @Composable () -> Unit,
    country: @Composable () -> Unit,
    provider: @Composable () -> Unit,
    cast: @Composable () -> Unit,
    dynamicContent: @Composable () -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
    ) {
        // Shared header (image + top bar)
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.36f)
        ) {
            // Composed before topBar, so the top bar is drawn over the image.
            headerImage()
            topBar()
        }

        Surface(
            color = ThemeLocals.palette.current.alternativeBackground
        ) {
            Box(Modifier.fillMaxSize()) {
                // Left half scrolls the details, right half holds the dynamic content
                Row(Modifier.fillMaxSize()) {
                    // Computed once and applied to both halves, so the last list item and the
                    // right-hand content both stay clear of the bottom system bar.
                    val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                    // fillMaxSize is limited by weight(0.5f), so the list and the right box each
                    // get half the row width.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(0.5f),
                        contentPadding = PaddingValues(bottom = bottomPadding)
                    ) {
                        // Slots appear in this fixed order, one lazy item each, so only those in
                        // view are composed.
                        item { title() }
                        item { info() }
                        item { buttons() }
                        item { description() }
                        item { director() }
                        item { producer() }
                        item { country() }
                        item { provider() }
                        item { cast() }
                    }
                    Box(
                        Modifier
                            .weight(0.5f)
                            .padding(bottom = bottomPadding)
                    ) {
                        dynamicContent()
                    }
                }
            }
        }
    }
}
