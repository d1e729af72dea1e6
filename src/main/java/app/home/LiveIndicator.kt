/** The badge in front of a live container's title. */
package app.home

import androidx.compose.runtime.Composable

/**
 * Draws exactly what showLiveIcon draws, nothing more.
 */
@Composable
fun LiveIndicator() = showLiveIcon()
