package feature.login.phone

class BackToPhoneNumberHandler(
    private val onBack: () -> Unit
) : () -> Unit {
    /**
     * Tracks the event before running the back action.
     */
    override fun invoke() {
        Analytics.track(TrackBackToPhoneNumberEvent)
        onBack()
    }
}
