/*
 * Writes any number into an Int compose state through toInt, so 12.9 becomes 12.
 */
package app.player.controls

import androidx.compose.runtime.MutableState

internal class PositionStateSetter(private val positionState: MutableState<Int>) : (Number) -> Unit {
    override fun invoke(value: Number) {
        positionState.value = value.toInt()
    }
}
