/*
 * Holds one reusable composable that draws a circular progress indicator in a padded, full-width
 * box; AssetGrid appends it as a full-line item below loaded assets.
 */
package app.assets.grid

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.CircularProgressIndicator

object FullSpanHeaderHolder {
    /**
     * Kept as a val so every use passes the same lambda, and its LazyGridItemScope receiver lets
     * it serve directly as an item's content.
     */
    val fullSpanHeader: @Composable LazyGridItemScope.() -> Unit =
        {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
            ) {
                // The indicator is drawn centered in a full-width box with 24dp padding on every side.
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
}
