/*
 * Trailing content for a clearable text field that emits nothing while the string at text.a_6.a is
 * empty. Otherwise it lays out a box, with its modifier built from a colour set read through
 * colorsLocal, and places a clear icon inside it. The icon's click runs an
 * EmptyTextFieldValueAction built from onTextChange, which is cached in the composer and rebuilt
 * only when onTextChange changes. The icon tint comes from a second lookup of the same colour set.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.ui.platform.k1_2
import androidx.compose.ui.platform.r3_2
import e2.i0_2
import h0.y2
import x.r1_2

class ClearableTextFieldContent(
    private val text: i0_2,
    private val onTextChange: (i0_2) -> Unit,
    changed: Int
) : (n0.i_2, Int) -> Unit {
    override fun invoke(composer: n0.i_2, dirty: Int) {
        // When this dirty check matches and composer.j() is true, only composer.C() runs and no
        // icon is drawn.
        if (dirty and 0xb == 2 && composer.j()) {
            composer.C()
        } else {
            if (text.a_6.a.length > 0) {
                val modifierCompanion = y0.f_2.a_2.a
                composer.s(2078440337)
                val colorsLocal = kn.b_2.a_6
                // The colour set is read here for the box modifier and read again below for the
                // icon tint.
                val colors = composer.w(colorsLocal) as kn.e_2
                composer.H()
                val boxModifier = androidx.activity.p.e(modifierCompanion, colors.j(), e0.g.a)
                composer.s(733328855)
                val measurePolicy = x.k_2.c(y0.a_2.a_3.a, false, composer)
                composer.s(-1323940314)
                val density = composer.w(k1_2.e_4) as m2.c_2
                val layoutDirection = composer.w(k1_2.k_3) as m2.l_2
                val viewConfiguration = composer.w(k1_2.p_2) as r3_2
                val nodeFactory = s1.e_2.a_2.b_4
                val content = q1.r_2.b(boxModifier)
                // If composer.k() is not an n0.d_2, androidx.activity.o_2.H() is called and a
                // NullPointerException is thrown, so this content needs a composer whose k() has
                // that type.
                if (composer.k() !is n0.d_2) {
                    androidx.activity.o_2.H()
                    throw NullPointerException()
                }
                composer.z()
                // composer.g() decides between passing nodeFactory to composer.D and calling
                // composer.m().
                if (composer.g()) {
                    composer.D(nodeFactory)
                } else {
                    composer.m()
                }
                composer.A()
                // measurePolicy, density and layoutDirection are each written with c7.f_2.m under
                // their own s1.e_2.a_2 key, in this order, before the content is invoked.
                c7.f_2.m(composer, measurePolicy, s1.e_2.a_2.e_4)
                c7.f_2.m(composer, density, s1.e_2.a_2.d_4)
                c7.f_2.m(composer, layoutDirection, s1.e_2.a_2.f)
                content.invoke(ag.b_2.a(composer, viewConfiguration, s1.e_2.a_2.g, composer), composer, 0)
                composer.s(2058660585)
                val clearIcon = i0.b_2.a()
                composer.s(2078440337)
                val iconColors = composer.w(colorsLocal) as kn.e_2
                composer.H()
                val iconTint = iconColors.e()
                val iconModifier = r1_2.n(androidx.activity.o_2.Q(modifierCompanion, 2), 16)
                composer.s(1157296644)
                val invalid = composer.I(onTextChange)
                var handler: Any? = composer.t()
                if (invalid || handler == n0.i_2.a_2.a) {
                    // Caching the action lets later passes reuse the same click lambda until
                    // onTextChange is a different instance.
                    handler = EmptyTextFieldValueAction(onTextChange)
                    composer.n(handler)
                }
                composer.H()
                // The icon gets the description "clear text", the tint from the colour set, and a
                // modifier from t.w_2.d that carries the cached handler as its no-argument action.
                y2.b(clearIcon, "clear text", t.w_2.d(iconModifier, false, handler as () -> Unit, 7), iconTint, composer, 48, 0)
                androidx.appcompat.app.y_2.e(composer)
            }
        }
    }
}
