/*
 * Keeps all fourteen arguments of one ScaffoldLayout call in fields, so that invoke can replay
 * that call with only a Composer supplied; the slot lambdas are passed along unchanged, in the
 * same order.
 */
package app.contentdetail.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [ScaffoldLayout] with the same slots when its
 * recompose scope is invalidated.
 */
class ScaffoldLambda2(
    @JvmField val firstSlot: (Composer, Int) -> Unit,
    @JvmField val scopedContent: (x.m_2, Composer, Int) -> Unit,
    @JvmField val secondSlot: (Composer, Int) -> Unit,
    @JvmField val thirdSlot: (Composer, Int) -> Unit,
    @JvmField val fourthSlot: (Composer, Int) -> Unit,
    @JvmField val fifthSlot: (Composer, Int) -> Unit,
    @JvmField val sixthSlot: (Composer, Int) -> Unit,
    @JvmField val seventhSlot: (Composer, Int) -> Unit,
    @JvmField val eighthSlot: (Composer, Int) -> Unit,
    @JvmField val ninthSlot: (Composer, Int) -> Unit,
    @JvmField val tenthSlot: (Composer, Int) -> Unit,
    @JvmField val eleventhSlot: (Composer, Int) -> Unit,
    @JvmField val changed: Int,
    @JvmField val changedExtra: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The Int argument k is ignored, so the change masks always come from the stored fields rather
     * than from the caller.
     */
    override fun invoke(c: Composer, k: Int) {
        // Only changed gets its lowest bit forced on, so a stored 6 becomes 7 and a stored 7 stays
        // 7, while changedExtra goes to androidx.activity.p.x as stored.
        ScaffoldLayout(
            firstSlot,
            scopedContent,
            secondSlot,
            thirdSlot,
            fourthSlot,
            fifthSlot,
            sixthSlot,
            seventhSlot,
            eighthSlot,
            ninthSlot,
            tenthSlot,
            eleventhSlot,
            c,
            androidx.activity.p.x(changed or 1),
            androidx.activity.p.x(changedExtra),
        )
    }
}
