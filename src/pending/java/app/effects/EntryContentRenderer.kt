/*
 * Composable lambda that draws one entry by casting its renderer to EntryRegistry.ContentRenderer
 * and passing it the entry and composer.
 */
package app.effects

import androidx.compose.runtime.Composer
import app.view.Entry

class EntryContentRenderer(private val entry: Entry) : (Composer, Int) -> Unit {
    override fun invoke(composer2: Composer, changed: Int) {
        // When the change flags masked with 11 equal 2 and the composer may skip, the previous
        // output is reused.
        if ((changed and 11) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd();
            return;
        }
        var entryRegistry = entry.renderer as EntryRegistry.ContentRenderer
        entryRegistry.render(entry, composer2, 8)
    }
}
