/*
 * Contract returning n0.m1_2 values for thumb and track, each from two flags and a composer.
 */
package app.ui.material;

public interface ToggleColors {
    public n0.m1_2 thumbColor(boolean z, boolean z2, n0.i_2 composer);
    public n0.m1_2 trackColor(boolean z, boolean z2, n0.i_2 composer);
}
