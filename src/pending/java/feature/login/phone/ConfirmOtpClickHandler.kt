package feature.login.phone

/**
 * Only tracks the event; confirming itself is done elsewhere.
 */
object ConfirmOtpClickHandler : () -> Unit {
    override fun invoke() {
        Analytics.track(TrackConfirmOtpEvent)
    }

}
