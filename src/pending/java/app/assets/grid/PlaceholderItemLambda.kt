/*
 * Draws a loading cell: an AssetComponents.Backdrop whose modifier chain takes in the padding
 * value and ends in an accompanist placeholder. That placeholder is always visible and has a
 * shimmer highlight, so the cell shows a shimmering block instead of content.
 */
package app.assets.grid

import androidx.activity.o_2
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.protobuf.j1_2
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import x.r1_2
import y.g

class PlaceholderItemLambda(
    val padding: Float
) : @Composable (g) -> Unit {
    @Composable
    override fun invoke(p1: g) {
        AssetComponents.Backdrop(
            modifier = j1_2.J(r1_2.g(o_2.p(g.b(p1), padding)), e0.g.a(8))
                .placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
    }
}
