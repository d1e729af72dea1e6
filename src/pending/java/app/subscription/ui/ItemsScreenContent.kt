/*
 * Draws FeatureSection for plans, passing changedFlags with bit 0 forced on through
 * androidx.activity.p.x.
 */
package app.subscription.ui

import tv.accedo.elevate.domain.model.cms.Items
import tv.accedo.elevate.feature.subscription.screens.subscription.FeatureSection

public class ItemsScreenContent(
    val plans: Items,
    val changedFlags: Int,
) : Function2<n0.i_2, Int, Unit> {
    override fun invoke(composer: n0.i_2, changed: Int) {
        // For changedFlags = 6 the value handed to androidx.activity.p.x is 6 or 1 = 7, and an odd
        // value such as 7 stays 7.
        FeatureSection(plans, composer, androidx.activity.p.x(changedFlags or 1))
    }
}
