/*
 * Defines composable content for a delete confirmation dialog: yes and no button labels, typed as
 * RowScope lambdas so they fit a button row, and a title, each taking its text from localized
 * resources.
 */
package app.download.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.localization.getLocalizedString
import tv.app1001.android.R

private val yesButton: @Composable RowScope.() -> Unit = {
    Text(text = getLocalizedString(R.string.yes))
}
private val noButton: @Composable RowScope.() -> Unit = {
    Text(text = getLocalizedString(R.string.no))
}
private val deleteTitle: @Composable () -> Unit = {
    Text(getLocalizedString(R.string.download_delete_confirmation_title))
}
