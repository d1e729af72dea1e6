/*
 * A composable lambda that renders FeatureSection for the captured Items. It forwards the captured
 * change flags with their lowest bit set through updateChangedFlags, and the flags argument of
 * invoke is not read.
 */
package app.subscription.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tv.accedo.elevate.domain.model.cms.Items
import tv.accedo.elevate.feature.subscription.screens.subscription.FeatureSection

class ItemsContentLambda(val items: Items, val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        FeatureSection(items, composer, updateChangedFlags(changed or 1))
    }
}
