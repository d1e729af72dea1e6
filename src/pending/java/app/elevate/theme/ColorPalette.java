package app.elevate.theme;

import graphics.ColorUtils;
import graphics.ColorKt;

public final class ColorPalette {
   public static final int paletteVersion;
   public static final long swatchOne;
   public static final long swatchTwo;
   public static final long swatchThree;
   public static final long swatchFour;
   public static final long swatchFive;
   public static final long swatchSix;
   public static final long swatchSeven;
   public static final long swatchEight;
   public static final long swatchNine;
   public static final long swatchTen;
   public static final long swatchEleven;
   public static final long swatchTwelve;
   public static final long swatchThirteen;
   public static final long swatchFourteen;
   public static final long swatchFifteen;
   public static final long swatchSixteen;
   public static final long swatchSeventeen;
   public static final long swatchEighteen;
   public static final long swatchNineteen;
   public static final long swatchTwenty;
   public static final long swatchTwentyOne;

   static {
      paletteVersion = 0;
      // These literals exceed Integer.MAX_VALUE, which is why they carry the L suffix. As longs
      // they stay positive instead of wrapping negative.
      swatchOne = ColorKt.Color(4279045669L);
      swatchTwo = ColorKt.Color(4279487324L);
      swatchThree = ColorKt.Color(4294967295L);
      swatchFour = ColorKt.Color(4290756806L);
      swatchFive = ColorKt.Color(4278190120L);
      swatchSix = ColorKt.Color(4278848030L);
      swatchSeven = ColorKt.Color(4291510112L);
      swatchEight = ColorKt.Color(4294901760L);
      swatchNine = ColorKt.Color(4284788720L);
      swatchTen = ColorKt.Color(4284243049L);
      swatchEleven = ColorKt.Color(4282137660L);
      swatchTwelve = ColorKt.Color(4278324513L);
      swatchThirteen = ColorKt.Color(4279572013L);
      swatchFourteen = ColorKt.Color(4280032562L);
      swatchFifteen = ColorKt.Color(4285888131L);
      swatchSixteen = ColorKt.Color(4283914087L);
      swatchSeventeen = ColorKt.Color(4289540401L);
      swatchEighteen = ColorKt.Color(4283059036L);
      swatchNineteen = ColorKt.Color(4281216834L);
      swatchTwenty = ColorKt.Color(4280163884L);
      swatchTwentyOne = ColorKt.Color(4293651437L);
      // These colors are computed but not kept.
      ColorKt.Color(4282079640L);
      ColorKt.Color(2566914048L);
      // This value fits in an int, so it needs no L suffix.
      ColorKt.Color(1711276032);
      ColorKt.Color(3422552064L);
   }

   /**
    * Despite the name, this only passes alpha 0.8 to ColorUtils.withAlpha. It does not scale the
    * colour channels.
    */
   public static final long darken(long color) {
      return ColorUtils.withAlpha(color, 0.8F);
   }

   /**
    * Same as darken but with alpha 0.5.
    */
   public static final long lighten(long color) {
      return ColorUtils.withAlpha(color, 0.5F);
   }
}
