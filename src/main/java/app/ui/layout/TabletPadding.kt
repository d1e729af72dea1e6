/*
 * Supplies a wide-screen horizontal padding taken from ElevateDimens, and a modifier that applies
 * a given horizontal padding.
 */
package app.ui.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateDimens

/** The side padding of a details screen's rails on a wide screen: the theme's content padding for the screen width. */
@Composable
fun tabletHorizontalPadding(): Dp = ElevateDimens.getContentPadding().dp

/**
 * Applies the same padding at the start and the end; top and bottom get none.
 */
fun Modifier.tabletPadding(horizontal: Dp): Modifier = padding(horizontal = horizontal)
