/*
 * Holds a color palette as thirteen snapshot state values: twelve colors, each stored wrapped in
 * d1.w_2, and one isLight flag. The constructor fills every state once from its arguments; the
 * getters read the current state and unwrap field a, and toString prints all thirteen. Because
 * each value lives in snapshot state, reads see any later change made through these public fields.
 */
package app.ui.material;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class Colors {

    /**
     * Each of these holds a d1.w_2, and isLight a Boolean; the getters cast getValue, so storing
     * any other type makes the matching read throw ClassCastException.
     */
    public final ParcelableSnapshotMutableState background;
    public final ParcelableSnapshotMutableState error;
    public final ParcelableSnapshotMutableState isLight;

    public final ParcelableSnapshotMutableState onBackground;
    public final ParcelableSnapshotMutableState onError;
    public final ParcelableSnapshotMutableState onPrimary;
    public final ParcelableSnapshotMutableState onSecondary;
    public final ParcelableSnapshotMutableState onSurface;

    public final ParcelableSnapshotMutableState primary;
    public final ParcelableSnapshotMutableState primaryVariant;

    public final ParcelableSnapshotMutableState secondary;
    public final ParcelableSnapshotMutableState secondaryVariant;

    public final ParcelableSnapshotMutableState surface;

    /**
     * Arguments are positional: j to j4 fill primary, primaryVariant, secondary and
     * secondaryVariant; j5 to j7 fill background, surface and error; j8 to j12 fill onPrimary,
     * onSecondary, onBackground, onSurface and onError; z fills isLight. Two swapped longs still
     * compile and silently swap colors.
     */
    public Colors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11,
            long j12, boolean z) {
        // primary and isLight go through androidx.activity.o_2.J with an explicit wrapper, while
        // the other colors pass the raw long to androidx.fragment.app.n_2.a; every call passes
        // n0.g3_2.a.
        this.primary = androidx.activity.o_2.J(new d1.w_2(j),
                n0.g3_2.a);
        this.primaryVariant = androidx.fragment.app.n_2.a(j2, n0.g3_2.a);
        this.secondary = androidx.fragment.app.n_2.a(j3, n0.g3_2.a);
        this.secondaryVariant = androidx.fragment.app.n_2.a(j4, n0.g3_2.a);
        this.background = androidx.fragment.app.n_2.a(j5, n0.g3_2.a);
        this.surface = androidx.fragment.app.n_2.a(j6, n0.g3_2.a);
        this.error = androidx.fragment.app.n_2.a(j7, n0.g3_2.a);
        this.onPrimary = androidx.fragment.app.n_2.a(j8, n0.g3_2.a);
        this.onSecondary = androidx.fragment.app.n_2.a(j9, n0.g3_2.a);
        this.onBackground = androidx.fragment.app.n_2.a(j10, n0.g3_2.a);
        this.onSurface = androidx.fragment.app.n_2.a(j11, n0.g3_2.a);
        this.onError = androidx.fragment.app.n_2.a(j12, n0.g3_2.a);
        this.isLight = androidx.activity.o_2.J(Boolean.valueOf(z),
                n0.g3_2.a);
    }

    /**
     * Each getter reads the state on every call and returns field a of the stored d1.w_2, so it
     * reflects the latest value rather than the constructor argument.
     */
    public final long background() {
        return ((d1.w_2) this.background.getValue()).a;
    }

    public final long error() {
        return ((d1.w_2) this.error.getValue()).a;
    }

    public final long onPrimary() {
        return ((d1.w_2) this.onPrimary.getValue()).a;
    }

    public final long onSecondary() {
        return ((d1.w_2) this.onSecondary.getValue()).a;
    }

    public final long onSurface() {
        return ((d1.w_2) this.onSurface.getValue()).a;
    }

    public final long primary() {
        return ((d1.w_2) this.primary.getValue()).a;
    }

    public final long primaryVariant() {
        return ((d1.w_2) this.primaryVariant.getValue()).a;
    }

    public final long secondary() {
        return ((d1.w_2) this.secondary.getValue()).a;
    }

    public final long secondaryVariant() {
        return ((d1.w_2) this.secondaryVariant.getValue()).a;
    }

    public final long surface() {
        return ((d1.w_2) this.surface.getValue()).a;
    }

    /**
     * Unboxing throws NullPointerException if a null was ever stored in this state.
     */
    public final boolean isLight() {
        return ((Boolean) this.isLight.getValue()).booleanValue();
    }

    @Override
    public final String toString() {
        // Lists all thirteen values in constructor order, each color formatted by d1.w_2.i;
        // onBackground and onError have no getter, so they, like background and error, are read
        // from their states directly.
        StringBuilder sb = new StringBuilder("Colors(primary=");
        sb.append(d1.w_2.i(primary()));
        sb.append(", primaryVariant=");
        sb.append(d1.w_2.i(primaryVariant()));
        sb.append(", secondary=");
        sb.append(d1.w_2.i(secondary()));
        sb.append(", secondaryVariant=");
        sb.append(d1.w_2.i(secondaryVariant()));
        sb.append(", background=");
        sb.append(d1.w_2.i(((d1.w_2) this.background.getValue()).a));
        sb.append(", surface=");
        sb.append(d1.w_2.i(surface()));
        sb.append(", error=");
        sb.append(d1.w_2.i(((d1.w_2) this.error.getValue()).a));
        sb.append(", onPrimary=");
        sb.append(d1.w_2.i(onPrimary()));
        sb.append(", onSecondary=");
        sb.append(d1.w_2.i(onSecondary()));
        sb.append(", onBackground=");
        sb.append(d1.w_2.i(((d1.w_2) this.onBackground.getValue()).a));
        sb.append(", onSurface=");
        sb.append(d1.w_2.i(onSurface()));
        sb.append(", onError=");
        sb.append(d1.w_2.i(((d1.w_2) this.onError.getValue()).a));
        sb.append(", isLight=");
        sb.append(isLight());
        sb.append(")");
        return sb.toString();
    }
}
