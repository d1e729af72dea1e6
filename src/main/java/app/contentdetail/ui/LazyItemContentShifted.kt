/*
 * Lazy-item body that skips only when changed masked with 0x51 equals 16 and the composer is
 * skipping; otherwise it calls content with bits taken from index.
 */
package app.contentdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class LazyItemContentShifted(
    val content: (Composer, Int) -> Unit,
    // Changed flags of the enclosing composable call.
    val index: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // E.g. index 0x1E00: shifting right by 9 gives 0xF, and the mask clears bit 0, giving
            // 0xE.
            content(composer, (index shr 9) and 0xe)
        }
    }
}
