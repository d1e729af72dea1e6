package cyneren

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import tv.accedo.elevate.domain.model.Program
import x.d1_2

/**
 * Renders the program at a list index with the given item content.
 */
class ProgramItemRenderer(
    val items: List<Program>,
    val itemContent: @Composable LazyItemScope.(Program, d1_2) -> Unit,
    val state: d1_2,
) {
    /**
     * Looks up the program at this index and renders it with the shared state.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws when index is outside items, so the list count must match items.size.
        val program = items[index]
        itemContent(scope, program, state)
    }
}
