/*
 * Renders the provider label placeholder with the given text and compact flag, without a trailing
 * spacer.
 */
package app.contentdetail.ui

import androidx.compose.runtime.Composable
import tv.app1001.android.R

private class ProviderLabelContent(
    private val label: String,
    private val compact: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LabeledPlaceholder(label = label, labelRes = R.string.provider, compact = compact)
    }
}
