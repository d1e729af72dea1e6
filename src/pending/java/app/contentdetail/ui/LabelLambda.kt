package app.contentdetail.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [LabeledPlaceholder] when its recompose scope
 * is invalidated.
 */
class LabelLambda2(
    @JvmField val text: String,
    @JvmField val salt: Int,
    @JvmField val variant: Int,
    @JvmField val emitContent: Boolean,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * As with the scaffold restart, k is unused and the captured variant supplies the mask.
     */
    override fun invoke(c: Composer, k: Int) {
        // Only variant gets its lowest bit forced on; salt and text pass through unchanged.
        LabeledPlaceholder(text = text, salt = salt, emitContent = emitContent, c, androidx.activity.p.x(variant or 1))
    }
}
