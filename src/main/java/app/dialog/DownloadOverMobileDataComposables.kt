/*
 * Defines top-level slot lambdas for the mobile-data download dialog: two button labels with a
 * RowScope receiver, plus the title and body. Each slot is a localized string with the default
 * text color.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.localization.getLocalizedString
import tv.app1001.android.R

/**
 * This label sits on the dialog's confirm button, which DownloadOverMobileDataDialog wires to
 * onCancel.
 */
val acceptButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = getLocalizedString(R.string.downloadOverMobileDataAcceptButton))
}

val downloadNowButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = getLocalizedString(R.string.downloadOverMobileDataDownloadNowButton))
}

val titleContent: @Composable () -> Unit = {
    Text(text = getLocalizedString(R.string.downloadOverMobileDataTitle))
}

val descriptionContent: @Composable () -> Unit = {
    Text(text = getLocalizedString(R.string.downloadOverMobileDataDescription))
}
