/*
 * Holds one composable slot for detail content, whose default body draws nothing.
 */
package movie.detail

import androidx.compose.runtime.Composable

object DetailComposables {

    val detailContent: @Composable () -> Unit = {}
}
