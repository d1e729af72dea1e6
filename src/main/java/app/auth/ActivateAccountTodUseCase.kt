package app.auth

import usecases.ActivateIspUseCase

/** Use case: activates the TOD partner account that the user's ISP subscription includes. */
interface ActivateAccountTodUseCase : ActivateIspUseCase
