/*
 * A composable lambda that renders SectionTitle from the captured text and modifier. It passes the
 * captured change flags with their lowest bit set through updateChangedFlags, and passes the
 * captured default value unchanged.
 */
package app.subscription.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import tv.accedo.elevate.feature.subscription.screens.subscription.SectionTitle

class SubscriptionTextLambda(
    changed: Int,
    default: Int,
    modifier: Modifier,
    text: String,
) : (Composer, Int) -> Unit {
    val text: String = text
    val modifier: Modifier = modifier
    val changed: Int = changed
    val default: Int = default

    override operator fun invoke(composer: Composer, flags: Int) {
        // The output depends only on the captured fields, because the flags argument of invoke is
        // not read.
        SectionTitle(text, modifier, composer, updateChangedFlags(changed or 1), default)
    }
}
