package feature.login.phone

class OtpVerifiedHandler(
    private val onBack: () -> Unit
) : () -> Unit {
    /**
     * Tracks the event before handing control to the caller.
     */
    override fun invoke() {
        Analytics.track(TrackOtpVerifiedEvent)
        onBack()
    }
}
