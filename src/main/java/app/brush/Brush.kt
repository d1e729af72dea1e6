/*
 * Describes a brush by size, alpha and optional shader, with UnsetBrush as a sentinel whose values
 * are all unset. orElse substitutes a fallback only for that sentinel, and getBrush merges two
 * brushes with other generally winning.
 */
package app.brush

import androidx.compose.ui.graphics.Brush as Shader
import androidx.compose.ui.graphics.Color as ColorUtils

interface Brush {

  val size: ColorUtils

  object UnsetBrush : Brush {
    override val size get() = ColorUtils.Unspecified
    override val alpha: Float get() = Float.NaN
    override val shader: Shader? get() = null
  }

  fun orElse(block: () -> Brush) =
    if (this == UnsetBrush) block() else this

  val shader: Shader?

  val alpha: Float

  fun getBrush(other: Brush): Brush {
    return when {
      other is BrushStyle && this is BrushStyle -> {
        // For example, this alpha 0.5 and other alpha NaN give other's shader with alpha 0.5.
        val alpha = if (other.alpha.isNaN()) this.alpha else other.alpha
        BrushStyle(other.value, alpha)
      }

      other is BrushStyle && this !is BrushStyle -> other
      other !is BrushStyle && this is BrushStyle -> this
      else -> other.orElse { this }
    }
  }
}
