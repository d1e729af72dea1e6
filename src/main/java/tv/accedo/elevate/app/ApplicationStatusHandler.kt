/*
 * Maps an ApplicationStatus from the init-error screen to a follow-up: either a direct view-model
 * state update or an action sent through the channel.
 */
package tv.accedo.elevate.app

import app.injection.ActiveStatusReducer
import kotlin.reflect.KFunction1
import tv.accedo.elevate.domain.model.cms.ApplicationStatus

class ApplicationStatusHandler(
    private val activity: ElevateActivity,
    private val actionChannel: KFunction1<ElevateAction, Unit>
) : Function1<ApplicationStatus, Unit> {
    override fun invoke(applicationStatus: ApplicationStatus) {
        when (applicationStatus) {
            ApplicationStatus.SIDELOADED -> {
                // A sideloaded status skips the channel and reduces the activity's view-model
                // state directly with ActiveStatusReducer.
                activity.viewModel.updateAppState(ActiveStatusReducer)
            }

            ApplicationStatus.FIREBASE_TOKEN_ERROR -> {
                actionChannel(ElevateAction.LogoutAction)
            }

            else -> {
                // Any status not matched above sends a refresh.
                actionChannel(ElevateAction.RefreshAction)
            }
        }
    }
}
