/*
 * Maps a container template, and for carousels and grids its item type, to the aspect ratio used
 * for layout. Hero, portrait, wide and recommendation items read fixed ratios from the theme.
 * Category and ContinueWatching choose a value from the current screen width in dp. Unsupported
 * templates or item types throw UnmappedValueException.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.elevate.theme.ElevateDimens.ElevateRatios as ElevateDimens
import tv.accedo.elevate.domain.model.cms.Container

class ContainerAspectRatio(private val containerType: Container.Template) {

    /**
     * Composable because the item-type path reads LocalConfiguration, so a width change recomputes
     * the ratio.
     */
    @Composable
    fun calculateAspectRatio(): Float = when (containerType) {
        is Container.Template.Carousel -> calculateItemAspectRatio(containerType.itemType)
        is Container.Template.Grid -> calculateItemAspectRatio(containerType.itemType)
        is Container.Template.Hero -> ElevateDimens.getHeroRatio()
        else -> throw UnmappedValueException()
    }

    @Composable
    private fun calculateItemAspectRatio(itemType: Container.ItemType): Float {
        return when (itemType) {
            Container.ItemType.Portrait -> ElevateDimens.getPosterRatio()
            Container.ItemType.Wide -> ElevateDimens.getBannerRatio()
            Container.ItemType.Category -> {
                // Only the 1240..<1440 band differs: 1300 dp gives 1.4509804f, while 800 or 1500
                // dp gives 1.7843137f.
                when (LocalConfiguration.current.screenWidthDp) {
                    in 0..<600 -> 1.7843137f
                    in 600..<905 -> 1.7843137f
                    in 905..<1240 -> 1.7843137f
                    in 1240..<1440 -> 1.4509804f
                    else -> 1.7843137f
                }
            }
            Container.ItemType.ContinueWatching -> {
                // Widths of 1440 dp and above get 8/12, about 0.667, a portrait-like ratio unlike
                // the smaller bands.
                when (LocalConfiguration.current.screenWidthDp) {
                    in 0..<600 -> 1.7886178f
                    in 600..<905 -> 1.7886178f
                    in 905..<1240 -> 1.7886178f
                    in 1240..<1440 -> 1.4509804f
                    else -> 8f / 12f
                }
            }
            Container.ItemType.MovieRecommendations -> ElevateDimens.getPosterRatio()
            Container.ItemType.ShowRecommendations -> ElevateDimens.getBannerRatio()
            else -> throw UnmappedValueException()
        }
    }
}
