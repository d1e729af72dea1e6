package popup

/** Which of the activity's overlay popups show: the error dialog, the consent dialog and the progress dialog. */
data class PopupState(
    val showErrorDialog: Boolean,
    val showConsent: Boolean,
    val showProgress: Boolean,
)
