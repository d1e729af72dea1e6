/*
 * Wraps the guide screen as a navigation content function, so the graph can register an instance
 * directly as a destination's body. Clicks on programmes and requests to play go straight to the
 * constructor's callbacks.
 */
package epg

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.feature.cyneren.ProgramListScreen

/** The "epg" destination: the TV guide of the given page; a chosen programme opens its content, a channel's live programme the player. */
class EpgContent(
    private val page: Page,
    private val onContentClick: (Asset) -> Unit,
    private val onOpenPlayer: (Media) -> Unit,
) : (@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Everything the screen needs comes from the constructor and is fixed when the destination
        // is built.
        ProgramListScreen(page = page, onProgramClick = onContentClick, openPlayer = onOpenPlayer)
    }
}
