/*
 * Renders one grid cell. invoke takes the cell index p2, looks up that Asset and shows it with
 * AssetComponents.AssetCard, passing on the click handler, the title flag and the package type. An
 * index outside assets throws.
 */
package app.assets.grid

import androidx.activity.o_2
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.protobuf.j1_2
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.subscription.PackageType
import x.r1_2
import y.g

class AssetCardItemLambda(
    val assets: List<Asset>,
    val aspectRatio: Float,
    val onClick: (Asset) -> Unit,
    val showTitle: Boolean,
    val packageType: PackageType
) : @Composable (g, Int) -> Unit {
    @Composable
    override fun invoke(p1: g, p2: Int) {
        val asset = assets[p2]

        AssetComponents.AssetCard(
            modifier = j1_2.J(r1_2.g(o_2.p(g.b(p1), aspectRatio)), e0.g.a(8)),
            asset = asset,
            type = if (aspectRatio > 1f) Image.Type.Backdrop else Image.Type.Poster,
            onClick = onClick,
            showTitle = showTitle,
            packageType = packageType,
        )
    }
}
