package tv.accedo.elevate.feature.downloads

import d1.w_2
import h0.o9_2
import tv.app1001.android.R
import x.r1_2

/**
 * Draws a header with the localized season label followed by a space and the season number.
 */
class SeasonHeaderContent(private val season: Int) : (y.g, n0.i_2, Int) -> Unit {
    override fun invoke(scope: y.g, composer: n0.i_2, it: Int) {
        if (it and 0x51 == 16 && composer.j()) {
            composer.C()
        } else {
            // For season 2 this gives the season string, a space, then 2.
            val stringBuilderAppend = h0.a_2.a(yj.d_2.b(R.string.season, composer), " ").append(season).toString()
            o9_2.b(stringBuilderAppend, r1_2.j(androidx.activity.o_2.Q(y0.f_2.a_2.a, 5)), w_2.e, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 432, 0, 131064)
        }
    }
}
