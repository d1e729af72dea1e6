/*
 * Shader brush that fits a two-stop radial gradient to the size of the area it fills.
 */
package subscription.manage;

import android.graphics.Shader;

import androidx.constraintlayout.widget.GradientShaders;
import app.common2.AppSupport;
import app.media.util.ListFactory;
import geometry.Size;
import graphics.ColorUtils;
import graphics.ShaderBrush;

import java.util.List;

/**
 * Radial gradient from the start to the end color, centred horizontally at height / scale,
 * with a radius of 1.4 times the longer side.
 */
public final class RadialGradientBrush extends ShaderBrush {
    public final long startColor;
    public final long endColor;
    public final float scale;
    
    public RadialGradientBrush(long startColor, long endColor, float scale) {
        super();
        this.startColor = startColor;
        this.endColor = endColor;
        this.scale = scale;
    }
    
    @Override
    public final Shader createShader(long size) {
        // For a 300 by 100 area the longer side is 300, so the radius is 420.
        float maxSide = Math.max(Size.getHeight(size), Size.getWidth(size));
        List list = ListFactory.listOf(new ColorUtils(this.startColor), new ColorUtils(this.endColor));
        // The centre sits at half the width across and at height divided by scale down, so scale 2
        // on a 100-high area gives y 50. Stops 0 and 1 put the start color at the centre and the
        // end color at the radius.
        return GradientShaders.radial(
            1.4F * maxSide, 0, AppSupport.packFloats(Size.getWidth(size) / 2, Size.getHeight(size) / this.scale),
            list, ListFactory.listOf(0.0F, 1.0F)
        );
    }
}
