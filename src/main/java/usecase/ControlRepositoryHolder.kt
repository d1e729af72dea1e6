package usecase

import app.repository.AppRepository

/** Holds the control (CMS) repository, whose application configuration the search screen reads. */
class ControlRepositoryHolder(val controlRepository: AppRepository)
