/*
 * Holds the app's colours as packed ARGB longs in one object: numbered swatches first, then named
 * roles that alias them, so changing one swatch literal recolours every role set from it. The
 * aliases are read once, when the object is first initialised. darken, lighten and dimmed replace
 * a colour's alpha and keep its red, green and blue channels.
 */
package app.elevate.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
   /**
    * A compile-time constant, so code that reads it gets the value inlined.
    */
   const val paletteVersion: Int = 0
   // These literals exceed Integer.MAX_VALUE, which is why they carry the L suffix. As longs
   // they stay positive instead of wrapping negative.
   val swatchOne = Color(4279045669L)
   val swatchTwo = Color(4279487324L)
   val swatchThree = Color(4294967295L)
   val swatchFour = Color(4290756806L)
   val swatchFive = Color(4278190120L)
   val swatchSix = Color(4278848030L)
   val swatchSeven = Color(4291510112L)
   val swatchEight = Color(4294901760L)
   // The tint of icons drawn on the background (the season picker's arrow).
   val IconTint = swatchThree
   val swatchNine = Color(4284788720L)
   val swatchTen = Color(4284243049L)
   val swatchEleven = Color(4282137660L)
   val swatchTwelve = Color(4278324513L)
   val swatchThirteen = Color(4279572013L)
   val swatchFourteen = Color(4280032562L)
   val swatchFifteen = Color(4285888131L)
   val swatchSixteen = Color(4283914087L)
   val swatchSeventeen = Color(4289540401L)
   val swatchEighteen = Color(4283059036L)
   val swatchNineteen = Color(4281216834L)
   val swatchTwenty = Color(4280163884L)
   val swatchTwentyOne = Color(4293651437L)

   // The theme's named colours (the defaults of ElevateColorState and DefaultColors), each one of
   // the swatches above: the dark navy background, the green accent, white text.
   val background = swatchOne
   val alternativeBackground = swatchSix
   val accent = swatchTwo
   val colorOnBackground = swatchThree
   /**
    * onBackground and onAccent are second names holding the very same values as colorOnBackground
    * and colorOnAccent.
    */
   val onBackground = colorOnBackground
   val colorOnAccent = swatchThree
   val onAccent = colorOnAccent
   val overlay = swatchFive
   val primary = swatchNine
   val error = swatchSeven
   val errorVariant = swatchEight
   val dialogBackground = swatchThirteen
   val dialogBackgroundVariant = swatchFourteen
   val extraColor = swatchFour
   val customColor1 = swatchTen
   val customColor2 = swatchFifteen
   val disabledButtonBackground = dialogBackgroundVariant
   /**
    * Same channels as colorOnBackground at alpha 0.5, which is exactly what
    * lighten(colorOnBackground) would give.
    */
   val disabledButtonContent = colorOnBackground.copy(alpha = 0.5f)
   // The remove button of an edited watchlist: the error red, apart from the accent.
   val removeAction = error

   init {
      // These colors are computed but not kept.
      Color(4282079640L)
      Color(2566914048L)
      // This value fits in an int, so it needs no L suffix.
      Color(1711276032)
      Color(3422552064L)
   }

   /**
    * Despite the name, this only sets alpha 0.8 (Color.copy). It does not scale the
    * colour channels.
    */
   fun darken(color: Color): Color {
      // The alpha is set, not multiplied: an opaque colour and one already at alpha 0.3 both come
      // out at 0.8.
      return color.copy(alpha = 0.8F)
   }

   /**
    * Same as darken but with alpha 0.5.
    */
   fun lighten(color: Color): Color {
      // Also a replacement, so a colour at alpha 0.8 from darken comes out at 0.5 here, not 0.4.
      return color.copy(alpha = 0.5F)
   }

   /** Secondary text drawn over the same background: the colour at half alpha, as lighten. */
   fun dimmed(color: Color): Color = lighten(color)
}
