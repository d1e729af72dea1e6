package tv.accedo.elevate.feature.subscription.screens.subscription

/** The subscription screen's one-off effects. */
sealed interface SubscriptionEffect {
    /** Closes the voucher sheet. */
    data object CloseUseVoucher : SubscriptionEffect

    /** The server's answer to an activation: the success action to run, or null when the server refused it. */
    data class Activation(val onSuccess: (() -> Unit)?) : SubscriptionEffect
}
