package app.ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A top-to-bottom gradient through [colors] behind the content. */
fun Modifier.gradientBackground(colors: List<Color>): Modifier = background(Brush.verticalGradient(colors))
