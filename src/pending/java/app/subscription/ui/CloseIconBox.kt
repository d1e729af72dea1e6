/*
 * Shows a close icon in a box that runs onClose when clicked, and emits nothing while
 * state.isLoading is true. A lambda wrapping onClose is stored through the composer and reused on
 * later calls, so clickableNoRipple gets the same instance until the callback changes. The box's
 * measure policy, density, layout direction and view configuration are read from the composer and
 * passed in before the icon drawable is emitted.
 */
package app.subscription.ui

import androidx.compose.ui.platform.k1_2
import h0.y2
import tv.accedo.elevate.feature.subscription.screens.subscription.clickableNoRipple
import tv.app1001.android.R
import x.m1_2
import x.r1_2

public class CloseIconBox(
    // Accepted but not read.
    changedFlags: Int,
    val onClose: Function0<Unit>,
    val state: SubscriptionViewState,
) : Function3<m1_2, n0.i_2, Int, Unit> {
    override fun invoke(
        rowScope: m1_2,
        composer: n0.i_2,
        changed: Int,
    ) {
        // With changed = 0x10, changed and 0x51 is 16, so if composer.j() is also true only
        // composer.C() runs. Setting bit 0x01 or 0x40 (for example changed = 0x11) sends control
        // to the else branch.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.C()
        } else {
            if (!state.isLoading) {
                val sizeModifier = r1_2.n(y0.f_2.a_2.a, 40)
                composer.s(1157296644)
                val closeCallback = onClose
                val callbackChanged = composer.I(closeCallback)
                // The value from composer.t() is replaced and written back with composer.n only
                // when composer.I(closeCallback) returns true or the value equals n0.i_2.a_2.a.
                // Otherwise the earlier lambda is reused, which keeps the cast to Function0<Unit>
                // valid.
                var effectiveClick = composer.t()
                if (callbackChanged || effectiveClick == n0.i_2.a_2.a) {
                    effectiveClick = { closeCallback() }
                    composer.n(effectiveClick)
                }
                composer.H()
                val clickModifier = sizeModifier.clickableNoRipple(effectiveClick as Function0<Unit>)
                val contentAlignment = y0.a_2.a_3.d

                // Box layout node holding the close icon.
                composer.s(733328855)
                val measurePolicy = x.k_2.c(contentAlignment, false, composer)
                composer.s(-1323940314)
                val density = composer.w(k1_2.e_4)
                val currentLayoutDirection = composer.w(k1_2.k_3)
                val viewConfiguration = composer.w(k1_2.p_2)
                val factory = s1.e_2.a_2.b_4
                val materialized = q1.r_2.b(clickModifier)
                if (composer.k() !is n0.d_2<*>) {
                    androidx.activity.o_2.H()
                }
                composer.z()
                // factory is handed to composer.D only when composer.g() is true; otherwise
                // composer.m() runs and factory is not used.
                if (composer.g()) {
                    composer.D(factory)
                } else {
                    composer.m()
                }
                composer.A()
                // Each c7.f_2.m call pairs one value read above with its own s1.e_2.a_2 key, in
                // the order measure policy, density, layout direction.
                c7.f_2.m(composer, measurePolicy, s1.e_2.a_2.e_4)
                c7.f_2.m(composer, density, s1.e_2.a_2.d_4)
                c7.f_2.m(composer, currentLayoutDirection, s1.e_2.a_2.f)
                com.brightcove.player.analytics.b_2.e(
                    0,
                    materialized,
                    ag.b_2.a(composer, viewConfiguration, s1.e_2.a_2.g, composer),
                    composer,
                    2058660585,
                )
                y2.a(v1.b_2.a(R.drawable.close, composer), "close_icon", null, d1.w_2.e, composer, 3128, 4)
                androidx.appcompat.app.y_2.e(composer)
            }
        }
    }
}
