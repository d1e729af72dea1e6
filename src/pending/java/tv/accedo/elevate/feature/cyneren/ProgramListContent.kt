/*
 * Fills a placeholder list with ten preview program rows, shown on pages without real programs.
 */
package tv.accedo.elevate.feature.cyneren

import androidx.compose.foundation.lazy.LazyListScope

object ProgramListContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with (scope) {
            items(10) { CyneRenPreviews.ProgramRowPreviewAdapter() }
        }
    }
}
