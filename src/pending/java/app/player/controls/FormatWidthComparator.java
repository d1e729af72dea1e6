package app.player.controls;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;

import je.Pair;

public final class FormatWidthComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, so pairs sort by format width, widest first.
        return a7.j_2.l(((Format) ((Pair) t2).second).width, ((Format) ((Pair) t).second).width);
    }
}
