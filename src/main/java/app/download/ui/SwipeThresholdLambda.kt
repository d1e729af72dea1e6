/*
 * Supplies the swipe-to-dismiss threshold: in either direction, a swipe must cover 30% of the
 * swipe distance to count.
 */
package app.download.ui

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
object SwipeThresholdLambda : (DismissDirection) -> ThresholdConfig {
    override fun invoke(direction: DismissDirection): ThresholdConfig {
        return FractionalThreshold(0.3f)
    }
}
