/*
 * Sets the bottom view's height to the height state minus the seek bar's current height, e.g. 300
 * − 40 = 260.
 */
package app.player.controls

import androidx.compose.runtime.MutableState

fun updateControllerHeight(
    controller: BrightcoveController,
    heightState: MutableState<Int>
) {
    controller.bottomView.layoutParams =
        controller.bottomView.layoutParams.apply {
            height = heightState.value - controller.seekBar.height
        }
}
