/*
 * Draws a labelled country row through LabeledPlaceholder, or skips to the group end when
 * changedBits masked with 0xb equals 2 and the composer is skipping.
 */
package app.contentdetail.ui

import androidx.compose.runtime.Composer
import tv.app1001.android.R

class CountryRow(
    val text: String,
    val changed: Int,
    val changedExtra: Int,
    val showLabel: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedBits: Int) {
        if ((changedBits and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Combines changed shifted right 24 and masked to 0x0E with changedExtra shifted right
            // 9 and masked to 0x380; for example, 0x0E000000 gives 0x0E.
            val mask = ((changed shr 24) and 0x0E) or ((changedExtra shr 9) and 0x380)
            LabeledPlaceholder(
                text = text,
                labelResId = R.string.country,
                showLabel = showLabel,
                composer = composer,
                changed = mask
            )
        }
    }
}
