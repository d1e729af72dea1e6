package feature.login.phone

class RegistrationBackClickHandler(
    private val onBack: () -> Unit
) : () -> Unit {
    /**
     * Tracks the event before running the back action.
     */
    override fun invoke() {
        Analytics.track(TrackRegistrationBackClickEvent)
        onBack()
    }
}
