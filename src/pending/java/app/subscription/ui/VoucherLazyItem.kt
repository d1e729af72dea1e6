/*
 * Builds one lazy list item as a column that runs DismissSheetAction(layoutModifier,
 * expandedState) when clicked. Before a voucher is redeemed, the column shows a TopBar with a
 * gradient background; after that, it shows RedeemSuccessContent instead of RedeemVoucherContent,
 * depending on state.isRedeemedSuccess. The inner content is a lambda wrapped by u0.b_2.b and
 * passed to n0.m0_2.a along with localLayoutDirection.b(layoutDirection). Values from
 * expandedState, messageState, flagState and visibleState are read once per inner call and passed
 * down as plain values. Changes come back through setter lambdas cached on the composer per
 * holder. changedFlags is sliced by shifts and masks into each child's flag argument.
 */
package app.subscription.ui

import androidx.compose.ui.platform.k1_2
import designsystem.currentAppColors
import n0.m1_2
import theme.LocalAppColors
import theme.dimmed
import tv.accedo.elevate.domain.model.cms.OptionType
import tv.accedo.elevate.feature.subscription.screens.subscription.clickableNoRipple
import x.r1_2

internal class VoucherLazyItem(
    val layoutModifier: b1.j_2,
    val expandedState: m1_2<Boolean>,
    val state: SubscriptionViewState,
    val onToggle: Function0<Unit>,
    val layoutDirection: m2.l_2,
    val changedFlags: Int,
    val onFirst: Function0<Unit>,
    val onSecond: VoucherRedeemAction,
    val listState: w.l_2,
    val shape: b1.s_2,
    val onThird: PlanSelectAction,
    val onFourth: Function0<Unit>,
    val onFifth: Function0<Unit>,
    val onSixth: Function0<Unit>,
    val messageState: m1_2<String>,
    val flagState: m1_2<Boolean>,
    val visibleState: m1_2<Boolean>,
) : Function3<y.g, n0.i_2, Int, Unit> {
    override fun invoke(itemScope: y.g, composer: n0.i_2, changed: Int) {
        // changed = 0x10 gives changed and 0x51 = 16, so if composer.j() also holds only
        // composer.C() runs. changed = 0x50 gives 0x50 and builds the column.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.C()
        } else {
            val horizontalAlignment = y0.a_2.a_3.m
            val companion = y0.f_2.a_2.a
            // The click target is the whole column, so a click anywhere in the item, including on
            // the TopBar or the content, reaches the dismiss action unless a child handles it
            // first.
            val rowModifier = r1_2.h(companion)
                .clickableNoRipple(DismissSheetAction(layoutModifier, expandedState))

            // Column layout node wrapping the item content.
            composer.s(-483455358)
            val measurePolicy = x.s_2.a(x.e_2.c, horizontalAlignment, composer)
            composer.s(-1323940314)
            val density = composer.w(k1_2.e_4)
            val localLayoutDirection = k1_2.k_3
            val currentLayoutDirection = composer.w(localLayoutDirection)
            val viewConfiguration = composer.w(k1_2.p_2)
            val factory = s1.e_2.a_2.b_4
            val materialized = q1.r_2.b(rowModifier)
            if (composer.k() !is n0.d_2<*>) {
                androidx.activity.o_2.H()
            }
            composer.z()
            if (composer.g()) {
                composer.D(factory)
            } else {
                composer.m()
            }
            composer.A()
            c7.f_2.m(composer, measurePolicy, s1.e_2.a_2.e_4)
            c7.f_2.m(composer, density, s1.e_2.a_2.d_4)
            c7.f_2.m(composer, currentLayoutDirection, s1.e_2.a_2.f)
            android.support.v4.media.session.c_2.d(
                0,
                materialized,
                ag.b_2.a(composer, viewConfiguration, s1.e_2.a_2.g, composer),
                composer,
                2058660585,
                -1278208651,
            )

            // The TopBar is emitted only before redemption succeeds. The composer.H() after this
            // block runs on both paths.
            if (!state.isRedeemedSuccess) {
                val fillModifier = r1_2.i(companion, 1.0F)
                // Each read of LocalAppColors sits between composer.s(2078440337) and
                // composer.H(). Both gradient stops come from the palette's accent.
                composer.s(2078440337)
                val palette = composer.w(LocalAppColors)
                composer.H()
                val color1 = palette.accent
                composer.s(2078440337)
                val secondPalette = composer.w(LocalAppColors)
                composer.H()
                val color2 = secondPalette.accent
                // The flag argument moves bits 0x380 of changedFlags down to 0xe and bits
                // 0x1C00000 down to 0x70. For changedFlags = 0x400080 it is 0x2 or 0x10 = 0x12.
                TopBar(
                    onToggle,
                    layoutDirection,
                    androidx.activity.p.d(fillModifier, d1.r_2.a_2.a(listOf(color1, color2), 0.0F, 0.0F, 14), null, 6),
                    composer,
                    (changedFlags shr 6 and 0xe) or (changedFlags shr 18 and 0x70),
                    0,
                )
            }
            composer.H()

            // Everything drawn below, success or voucher entry, is built inside this lambda, so it
            // receives the value produced by localLayoutDirection.b(layoutDirection).
            n0.m0_2.a(
                arrayOf(localLayoutDirection.b(layoutDirection)),
                u0.b_2.b(composer, 763973105, { innerComposer: n0.i_2, innerChanged: Int ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.j()) {
                        innerComposer.C()
                    } else {
                        if (state.isRedeemedSuccess) {
                            innerComposer.s(292253369)
                            val successModifier = r1_2.h(companion)
                            // If no plan is selected, the success screen gets OptionType.undefined
                            // instead of a null type.
                            val displayType = state.selectedPlan?.type ?: OptionType.undefined
                            RedeemSuccessContent(
                                successModifier,
                                displayType,
                                onFirst,
                                innerComposer,
                                changedFlags shr 3 and 0x380 or 6,
                            )
                            innerComposer.H()
                        } else {
                            innerComposer.s(292253795)
                            val contentModifier = r1_2.j(r1_2.f(companion, 1.0F))
                            val accent = currentAppColors(innerComposer).accent
                            val dimmedAccent = dimmed(currentAppColors(innerComposer).accent)
                            val background = currentAppColors(innerComposer).background
                            val secondBackground = currentAppColors(innerComposer).background
                            val gradientModifier = androidx.activity.p.d(
                                contentModifier,
                                d1.r_2.a_2.a(listOf(accent, dimmedAccent, background, secondBackground), 0.0F, 0.0F, 14),
                                null,
                                6,
                            )
                            // These snapshots are taken on each run of the inner lambda.
                            // RedeemVoucherContent changes them only through the setters below.
                            // visibleState gets no setter, so it is read-only here.
                            val expanded = expandedState.value
                            val message = messageState.value
                            val loading = flagState.value
                            val redeemEnabled = visibleState.value
                            val timerValue = state.timerValue
                            val empty = n0.i_2.a_2.a

                            // Setters for the content's state callbacks, remembered per state holder.
                            innerComposer.s(1157296644)
                            // The same caching is used for all three setters. A lambda is rebuilt
                            // and stored with innerComposer.n only when innerComposer.I on its
                            // holder returns true or innerComposer.t() equals empty. Otherwise the
                            // stored one is reused, so its cast to the function type holds.
                            val expandedChanged = innerComposer.I(expandedState)
                            var rememberedExpanded = innerComposer.t()
                            if (expandedChanged || rememberedExpanded == empty) {
                                rememberedExpanded = { value: Boolean -> expandedState.value = value }
                                innerComposer.n(rememberedExpanded)
                            }
                            innerComposer.H()
                            val effectiveExpanded = rememberedExpanded as Function1<Boolean, Unit>

                            innerComposer.s(1157296644)
                            val messageChanged = innerComposer.I(messageState)
                            var rememberedMessage = innerComposer.t()
                            if (messageChanged || rememberedMessage == empty) {
                                rememberedMessage = { value: String -> messageState.value = value }
                                innerComposer.n(rememberedMessage)
                            }
                            innerComposer.H()
                            val effectiveMessage = rememberedMessage as Function1<String, Unit>

                            innerComposer.s(1157296644)
                            val flagChanged = innerComposer.I(flagState)
                            var rememberedFlag = innerComposer.t()
                            if (flagChanged || rememberedFlag == empty) {
                                rememberedFlag = { value: Boolean -> flagState.value = value }
                                innerComposer.n(rememberedFlag)
                            }
                            innerComposer.H()
                            val effectiveFlag = rememberedFlag as Function1<Boolean, Unit>

                            // The last flag argument takes bits 0x70 of changedFlags into 0xe, and
                            // bits 0x70000 and 0x380000 into 0x380 and 0x1c00 through
                            // shiftedFlags. For changedFlags = 0x10010 it is 0x2 or 0x80 or 0 =
                            // 0x82.
                            val shiftedFlags = changedFlags shr 9
                            RedeemVoucherContent(
                                gradientModifier,
                                expanded,
                                state,
                                message,
                                onSecond,
                                listState,
                                shape,
                                onThird,
                                loading,
                                redeemEnabled,
                                onFourth,
                                timerValue,
                                onFifth,
                                onSixth,
                                effectiveExpanded,
                                effectiveMessage,
                                effectiveFlag,
                                innerComposer,
                                1769984,
                                (changedFlags shr 3 and 0xe) or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00),
                                0,
                            )
                            innerComposer.H()
                        }
                    }
                }),
                composer,
                56,
            )
            // These closing composer calls run only after n0.m0_2.a returns, so the inner content
            // is emitted before them.
            composer.H()
            composer.o()
            composer.H()
            composer.H()
        }
    }
}
