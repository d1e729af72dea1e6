/*
 * Exposes a Boolean State's current value as a no-argument function for snapshotFlow.
 */
package app.assets.grid

import androidx.compose.runtime.State

class LoadMoreStateReader(val state: State<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return state.value
    }

}
