/*
 * Builds one shared Material shape set; the chained assignment gives small and medium the same
 * corner size of 4, and large gets 0.
 */
package app.elevate.theme;

import androidx.compose.material.Shapes;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public final class ThemeColors {
   public static final Shapes shapes;

   static {
      float cornerSize;
      shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape(cornerSize = 4), RoundedCornerShapeKt.RoundedCornerShape(cornerSize), RoundedCornerShapeKt.RoundedCornerShape(0));
   }
}
