package app.brush

import graphics.ColorUtils
import graphics.Shader
import graphics.ShaderBrush

data class BrushStyle(
  val value: ShaderBrush,
  override val alpha: Float
) : Brush {
  /**
   * Size is always unspecified; only shader and alpha carry information.
   */
  override val size: Long get() = ColorUtils.Unspecified
  override val shader: Shader  get() = value
}
