/*
 * Function object that calls HeaderSection with a fixed back callback, view state, modifier and
 * flags, using whichever Composer it is given.
 */
package app.subscription.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import tv.accedo.elevate.feature.subscription.screens.subscription.HeaderSection

// Re-invokes HeaderSection with its captured arguments when its scope recomposes.
internal class SubscriptionScreenHost(
    private val onBack: () -> Unit,
    private val viewState: SubscriptionViewState,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Sets the lowest bit of the stored changed flags and passes them through
        // updateChangedFlags. The defaults mask is forwarded as stored.
        HeaderSection(
            onBack = onBack,
            viewState = viewState,
            modifier = modifier,
            p1,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
