/*
 * Pairs a mode number with an animated flag; the two shared instances print readable names by
 * value equality, and any other pair prints Invalid.
 */
package app.brush

data class TextMotion(
  val mode: Int,
  val animated: Boolean
) {

  companion object {
    val STATIC = TextMotion(2, false)
    val ANIMATED = TextMotion(1, true)
  }

  override fun toString() = when (this) {
    STATIC -> "TextMotion.Static"
    ANIMATED -> "TextMotion.Animated"
    else -> "Invalid"
  }
}
