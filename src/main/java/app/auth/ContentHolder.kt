package app.auth

/** Use case: holds the catalogue repository that a language change refreshes (`app.usecase.ContentRepositoryHolder`). */
interface ContentHolder
