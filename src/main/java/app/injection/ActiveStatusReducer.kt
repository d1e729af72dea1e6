/*
 * Returns a copy of the application state with only its status changed to ACTIVE.
 */
package app.injection

import tv.accedo.elevate.domain.model.cms.ApplicationStatus

object ActiveStatusReducer : (ApplicationState) -> ApplicationState {
    override fun invoke(state: ApplicationState): ApplicationState {
        return state.copy(applicationStatus = ApplicationStatus.ACTIVE)
    }
}
