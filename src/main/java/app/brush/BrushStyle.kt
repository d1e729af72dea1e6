/*
 * Brush backed by a ShaderBrush with an explicit alpha; size is always Unspecified and shader
 * returns the wrapped value, so getBrush can merge two of these.
 */
package app.brush

import androidx.compose.ui.graphics.Brush as Shader
import androidx.compose.ui.graphics.Color as ColorUtils
import androidx.compose.ui.graphics.ShaderBrush

data class BrushStyle(
  val value: ShaderBrush,
  override val alpha: Float
) : Brush {
  override val size: ColorUtils get() = ColorUtils.Unspecified
  override val shader: Shader  get() = value
}
