// Stand-in for accompanist-placeholder-material (not served): while visible, the content is covered by a grey block.
package com.google.accompanist.placeholder.material

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.placeholder as placeholderOf

fun Modifier.placeholder(visible: Boolean, color: Color = Color.Gray): Modifier = placeholderOf(visible, color)
