/*
 * Stores a callback and two flags, and invoking the action calls the callback with both flags in
 * that order.
 */
package login.navigation

class ResetPasswordRouteAction(
    private val onProceed: (Boolean, Boolean) -> Unit,
    private val proceedToSubscription: Boolean,
    private val backToContentDetails: Boolean
) : () -> Unit {
    override fun invoke() {
        onProceed(proceedToSubscription, backToContentDetails)
    }
}
