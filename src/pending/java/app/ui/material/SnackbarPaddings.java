/*
 * Shared x.e1_2 built once, with PaddingDefaults.horizontalPadding in the first and third
 * positions and 0 in the others.
 */
package app.ui.material;

public final class SnackbarPaddings {

    public static final x.e1_2 paddingValues;

    static {
        float f = PaddingDefaults.horizontalPadding;
        paddingValues = new x.e1_2(f, 0, f, 0);
    }
}
