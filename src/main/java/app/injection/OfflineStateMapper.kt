package app.injection

import tv.accedo.elevate.domain.model.cms.ApplicationStatus

/**
 * Handles updating the [ApplicationStatus] within the [ApplicationState] to
 * [ApplicationStatus.OFFLINE].
 */
internal object OfflineStateMapper : (ApplicationState) -> ApplicationState {
    override fun invoke(state: ApplicationState): ApplicationState {
        // Only the status changes; every other field of the given state is kept as it was.
        return state.copy(
            applicationStatus = ApplicationStatus.OFFLINE,
        )
    }
}
