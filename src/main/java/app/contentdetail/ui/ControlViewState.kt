/*
 * An immutable holder whose starting value, INITIAL, treats the user as signed out.
 */
package app.contentdetail.ui

/** What a details screen's controls depend on beyond the content: whether the user is signed in. */
data class ControlViewState(val loggedIn: Boolean) {
    companion object {
        val INITIAL = ControlViewState(loggedIn = false)
    }
}
