/*
 * Builds a handler that sends the cancel analytics event for the error, if there is one, then
 * calls onDone.
 */
package app.subscription.ui

import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState

@Suppress("FunctionName")
internal fun ReportErrorAction(
    error: PurchaseUiState?,
    onDone: () -> Unit
): () -> Unit = {
    logCancelError(error)
    onDone()
}
