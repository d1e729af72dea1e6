/*
 * Reads a status code from the repository and turns it into an enum constant.
 */
package usecases

import app.status.Status
import tv.accedo.elevate.data.control.AccedoControlRepositoryImpl
import tv.accedo.elevate.domain.model.cms.ApplicationStatus

/** Use case: the application status the control CMS reports, as ACTIVE, MAINTENANCE or (when it cannot be read) ERROR. */
class GetApplicationStatusUseCase(private val repository: AccedoControlRepositoryImpl) {
    /**
     * The code becomes a name through Status.nameOf and then a constant; valueOf throws
     * IllegalArgumentException for a name ApplicationStatus lacks.
     */
    suspend operator fun invoke(): ApplicationStatus =
        ApplicationStatus.valueOf(Status.nameOf(repository.fetchStatus().code))
}
