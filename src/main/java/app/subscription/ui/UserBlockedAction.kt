/*
 * Builds a handler that calls onUserBlocked when the state's error code is exactly USER_BLOCKED,
 * and onOtherError for anything else.
 */
package app.subscription.ui

@Suppress("FunctionName")
internal fun UserBlockedAction(
    state: SubscriptionViewState,
    onUserBlocked: () -> Unit,
    onOtherError: () -> Unit
): () -> Unit = {
    if (state.errorCode == "USER_BLOCKED") {
        onUserBlocked()
    } else {
        onOtherError()
    }
}
