package tv.accedo.elevate.feature.player.brightcove

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A design size in dp. */
fun actualSizeDp(size: Int): Dp = size.dp
