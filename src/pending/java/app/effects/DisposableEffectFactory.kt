/*
 * Acts as the body of a Compose disposable effect. When the pending flag is set, it removes every
 * current entry from the registry's state and clears the flag, so a later run skips this step. It
 * always returns an EntryDisposable over the same entries and registry.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.view.Entry

class DisposableEffectFactory(
    val pending: MutableState<Boolean>,
    val entries: State<List<Entry>>,
    val registry: EntryRegistry
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(DisposableEffect: DisposableEffectScope): DisposableEffectResult {
        val registry2 = registry
        val entries2 = entries
        if (pending.value) {
            val entryList = entries2.value
            for (entry in entryList) {
                registry2.state.remove(entry)
            }
            pending.value = false
        }
        // The disposable gets the State holder, not a snapshot of the list, so disposal removes
        // whatever entries exist at that time.
        return EntryDisposable(entries2, registry2)
    }
}
