/*
 * Singleton l0.r_2 whose two methods read the local content color and the Colors inside a composer
 * group opened by s and closed by H, then branch on isLight.
 */
package app.ui.material;

public final class ContentColorProvider implements l0.r_2 {
    public static final ContentColorProvider instance = new ContentColorProvider();
    @Override
    public final l0.h_2 a(n0.i_2 composer) {
        composer.s(-1419762518);
        n0.f0_2.b emptyKey = n0.f0_2.a_6;
        long m = ((d1.w_2) composer.w(LocalContentColorHolder.localContentColor)).a;

        Colors colors = (Colors) composer.w(LocalColorsHolder.localColors);
        // Light theme: d1.y_2.g above 0.5 gives l0.s_2.b, else l0.s_2.c; dark theme gives
        // l0.s_2.d.
        l0.h_2 resolvedColor = colors.isLight() ? d1.y_2.g(m) > 0.5d ? l0.s_2.b : l0.s_2.c : l0.s_2.d;
        composer.H();
        return resolvedColor;
    }

    @Override
    public final long b(n0.i_2 composer) {
        composer.s(550536719);
        n0.f0_2.b emptyKey = n0.f0_2.a_6;
        long m = ((d1.w_2) composer.w(LocalContentColorHolder.localContentColor)).a;

        Colors colors = (Colors) composer.w(LocalColorsHolder.localColors);
        boolean isLight = colors.isLight();
        float g = d1.y_2.g(m);
        // Only a dark theme with d1.y_2.g below 0.5 swaps in d1.w_2.e; every other case keeps m.
        if (!isLight && g < 0.5f) {
            m = d1.w_2.e;
        }
        composer.H();
        return m;
    }
}
