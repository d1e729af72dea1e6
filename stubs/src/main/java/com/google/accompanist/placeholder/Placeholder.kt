// Stand-in for accompanist-placeholder (not served): while visible, the content is covered by a plain block of colour.
package com.google.accompanist.placeholder

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

fun Modifier.placeholder(visible: Boolean, color: Color): Modifier = if (visible) background(color) else this
