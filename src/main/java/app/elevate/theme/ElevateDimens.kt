/*
 * Collects layout sizes for the theme: fixed numbers, plus composable getters that pick a value
 * from the current screen width in dp. Every width getter uses the same bands, 0–599, 600–904,
 * 905–1239 and 1240–1439. Widths of 1440 and above fall to the else branch, which in most getters
 * repeats the narrowest band's value. The getters read LocalConfiguration, so they can only be
 * called during composition and are re-read when the configuration changes.
 */
package app.elevate.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import tv.accedo.elevate.domain.model.cms.Container

object ElevateDimens {
    /**
     * These fixed sizes are plain Floats with no unit attached, unlike baseUnit, which is a Dp,
     * and labelSize, which is a shape.
     */
    val topBarHeight = 40f
    val heroHeight= 117f
    val iconSize = 32f
    val sectionSpacing = 16f
    /**
     * Despite its name, this is a corner shape with 13 dp rounded corners, not a length.
     */
    val labelSize = RoundedCornerShape(13.dp)
    val noInset = 0f
    val baseUnit = 8.dp
    /** Columns of the guide's channel grid. */
    val columnCount = 4

    /**
     * The same Dp value as baseUnit, 8.dp.
     */
    val smallUnit = baseUnit

    @Composable
    fun getPosterWidth(): Float {
        // Only the 1240–1439 band differs. A 1300 dp screen gets 200f, while a 1500 dp screen
        // falls to else and gets 168f.
        return when(LocalConfiguration.current.screenWidthDp){
            in 0..599 -> 168f
            in 600..904 -> 168f
            in 905..1239 -> 168f
            in 1240..1439 -> 200f
            else -> 168f
        }
    }

    @Composable
    fun getLandscapeWidth(): Float {
        // Here the 1240–1439 band doubles the width to 204f; every other width gets 102f.
        return when(LocalConfiguration.current.screenWidthDp){
            in 0..599 -> 102f
            in 600..904 -> 102f
            in 905..1239 -> 102f
            in 1240..1439 -> 204f
            else -> 102f
        }
    }

    val  cardSpacing = 10f

    @Composable
    fun getHorizontalPadding(): Float {
        // The two desktop bands pad by 16 percent of the width using Int arithmetic, so the result
        // truncates before conversion to Float. For example, 1000 dp gives 160f, and 1005 dp gives
        // 16080 / 100 = 160f.
        return when(LocalConfiguration.current.screenWidthDp){
            in 0..599 -> 0f // MOBILE
            in 600..904 -> 0f // TABLET
            in 905..1239 -> (LocalConfiguration.current.screenWidthDp * 16 / 100).toFloat() // DESKTOP
            in 1240..1439 -> (LocalConfiguration.current.screenWidthDp * 16 / 100).toFloat() //LARGEST DESKTOP
            else -> 0f
        }
    }

    @Composable
    fun getSpacing(): Float {
        return when(LocalConfiguration.current.screenWidthDp) {
            in 0..599 -> 9f // MOBILE
            in 600..904 -> 10f // TABLET
            in 905..1239 -> 10f // DESKTOP
            in 1240..1439 -> 10f  //LARGEST DESKTOP
            else -> 9f
        }
    }

    @Composable
    fun getGutter(): Float {
        return when(LocalConfiguration.current.screenWidthDp) {
            in 0..599 -> 16f // MOBILE
            in 600..904 -> 16f // TABLET
            in 905..1239 -> 8f // DESKTOP
            in 1240..1439 -> 16f  //LARGEST DESKTOP
            else -> 16f
        }
    }

    @Composable
    fun getColumnCount(): Int {
        // For example, a 700 dp tablet gets 5 columns. This value is independent of the fixed
        // columnCount of 4.
        return when(LocalConfiguration.current.screenWidthDp) {
            in 0..599 -> 3 //Mobile
            in 600..904 -> 5 // TABLET
            in 905..1239 -> 7 // DESKTOP
            in 1240..1439 -> 8  //LARGEST DESKTOP
            else -> 3
        }
    }

    @Composable
    fun getCornerRadius() : Float {
        // Unlike most getters here, widths of 1440 and above get 9f rather than the mobile value
        // of 16f.
        return when(LocalConfiguration.current.screenWidthDp) {
            in 0..599 -> 16f // MOBILE
            in 600..904 -> 10f // TABLET
            in 905..1239 -> 10f // DESKTOP
            in 1240..1439 -> 10f  //LARGEST DESKTOP
            else -> 9f
        }
    }

    fun checkItemType(itemType: Container.ItemType) {
        // Evaluates the item type's ratio without using the result
        when (itemType) {
            Container.ItemType.Portrait, Container.ItemType.MovieRecommendations -> 2f / 3f
            else -> 0.9f
        }
    }

    /**
     * Portrait and MovieRecommendations give 2f / 3f, about 0.667, and every other item type gives
     * 0.9f. Since it does not read the screen width, it can be called outside composition.
     */
    fun getAspectRatio(itemType: Container.ItemType): Float {
        return when (itemType) {
            Container.ItemType.Portrait -> 2f / 3f
            Container.ItemType.MovieRecommendations -> 2f / 3f
            else -> 0.9f
        }
    }

    val maxHeight = 80f
    val minHeight = 60f

    @Composable
    fun getContentPadding(): Float {
        return when(LocalConfiguration.current.screenWidthDp) {
            in 0..599 -> 0f // MOBILE
            in 600..904 -> 0f // TABLET
            in 905..1239 -> 16f // DESKTOP
            in 1240..1439 -> 16f  //LARGEST DESKTOP
            else -> 0f
        }
    }

    /**
     * A fixed Float, separate from getContentPadding, which returns 16f only for widths of
     * 905–1439 dp and 0f otherwise.
     */
    val contentPadding = 4f

    /**
     * Width-banded aspect ratios on the same bands as the getters above. The inline figures give
     * them as width over height; for example, 91 / 51 = 1.7843137.
     */
    object ElevateRatios {
        @Composable
        fun getHeroRatio(): Float {
            return when (LocalConfiguration.current.screenWidthDp) {
                in 0..599 -> 1.2416918f // MOBILE
                in 600..904 -> 1.2416918f // TABLET
                in 905..1239 -> 2.592405f // DESKTOP
                in 1240..1439 -> 2.592405f  //LARGEST DESKTOP
                else -> 1.2416918f
            }
        }

        @Composable
        fun getPosterRatio(): Float {
            return when (LocalConfiguration.current.screenWidthDp) {
                in 0..599 -> 2f / 3f // MOBILE 110 / 165
                in 600..904 -> 2f / 3f // TABLET 110 / 165
                in 905..1239 -> 2f / 3f // DESKTOP 110 / 165
                in 1240..1439 -> 0.5489865f  //LARGEST DESKTOP
                else -> 2f / 3f
            }
        }

        @Composable
        fun getBannerRatio(): Float {
            // Only the 1240–1439 band switches, to 74 / 51 = 1.4509804, a less elongated banner.
            return when (LocalConfiguration.current.screenWidthDp) {
                in 0..599 -> 1.7843137f // MOBILE 91 X 51
                in 600..904 -> 1.7843137f // TABLET 91 X 51
                in 905..1239 -> 1.7843137f // DESKTOP 91 X 51
                in 1240..1439 -> 1.4509804f  //LARGEST DESKTOP 74 X 51
                else -> 1.7843137f
            }

        }
    }
}
