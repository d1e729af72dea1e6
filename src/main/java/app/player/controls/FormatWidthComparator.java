/*
 * Orders Pair elements by the width of their second component, an ExoPlayer Format, widest first.
 */
package app.player.controls;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;

import kotlin.Pair;

public final class FormatWidthComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // The arguments are swapped, so widths 1920 and 1280 give compare(1280, 1920) = -1 and the
        // 1920 entry sorts first. A non-Pair element, or one whose second component is not a
        // Format, throws ClassCastException.
        return Integer.compare(((Format) ((Pair) t2).getSecond()).width, ((Format) ((Pair) t).getSecond()).width);
    }
}
