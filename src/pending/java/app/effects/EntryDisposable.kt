/*
 * Cleanup half of the entry effect: when the effect leaves composition, each entry then in the
 * list is removed from the registry's state.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import app.view.Entry

class EntryDisposable(
    val entries: State<List<Entry>>,
    val registry: EntryRegistry
) : DisposableEffectResult {
    override fun dispose() {
        for (entry in entries.value) {
            registry.state.remove(entry)
        }
    }
}
