package app.startup

import tv.accedo.elevate.domain.model.cms.ApplicationStatus

/**
 * A stateless callback for application status transitions
 * that do not require any local action.
 *
 * Used as a default parameter for callbacks, providing
 * a "No-Op" (No Operation) behavior.
 */
object IgnoreStatusChange : (ApplicationStatus) -> Unit {
    /**
     * Discards the status, so a caller that passes nothing never acts on a button press.
     */
    override fun invoke(p1: ApplicationStatus) {}
}
