/*
 * Builds an AlertDialog that asks whether to download over mobile data, filling its slots with the
 * top-level lambdas in this package.
 */
package app.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * Both callbacks default to do-nothing objects, so a caller that passes neither gets buttons that
 * run nothing.
 */
@Composable
fun DownloadOverMobileDataDialog(
    onAccept: () -> Unit = EmptyDismissAction,
    onCancel: () -> Unit = EmptyCancelAction,
) {
    // onDismissRequest does nothing, so a back press or a tap outside the dialog runs neither
    // onAccept nor onCancel.
    AlertDialog(
        onDismissRequest = EmptyAlertAction,
        // The confirm button runs the second callback, the dismiss button the first.
        confirmButton = {
            TextButton(
                onClick = onCancel,
                content = acceptButtonContent,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onAccept,
                content = downloadNowButtonContent,
            )
        },
        title = titleContent,
        text = descriptionContent,
    )
}
