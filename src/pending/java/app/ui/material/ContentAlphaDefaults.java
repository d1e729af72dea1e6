/*
 * Keeps a padding constant of 16, and disabledAlpha returns d1.w_2.b applied to the onSurface
 * color of the Colors read from LocalColorsHolder.localColors and 0.32, between composer.s and
 * composer.H.
 */
package app.ui.material;

public final class ContentAlphaDefaults {

    public static final float defaultPadding;

    static {
        defaultPadding = 16;
    }

    public static final long disabledAlpha(n0.i_2 composer) {
        composer.s(617225966);
        n0.f0_2.b emptyKey = n0.f0_2.a_6;
        Colors colors = (Colors) composer.w(LocalColorsHolder.localColors);
        float f = (float) 0.32d;
        long b = d1.w_2.b(colors.onSurface(), f);
        composer.H();
        return b;
    }
}
