/*
 * Reads the wrapped Boolean State's current value each time it is invoked.
 */
package app.assets.grid

import androidx.compose.runtime.State

class PrevLoadStateReader(val state: State<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return state.value
    }
}
