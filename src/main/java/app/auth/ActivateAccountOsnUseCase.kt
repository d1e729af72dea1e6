package app.auth

import usecases.ActivateIspUseCase

/** Use case: activates the OSN partner account that the user's ISP subscription includes. */
interface ActivateAccountOsnUseCase : ActivateIspUseCase
