/*
 * Renders the cast label placeholder, then fixed vertical space so the next section starts
 * DetailsSectionSpacing below it; compact is passed through unchanged.
 */
package app.contentdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import tv.app1001.android.R

private class CastLabelContent(
    private val label: String,
    private val compact: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LabeledPlaceholder(label = label, labelRes = R.string.cast, compact = compact)
        Spacer(modifier = Modifier.height(DetailsSectionSpacing))
    }
}
