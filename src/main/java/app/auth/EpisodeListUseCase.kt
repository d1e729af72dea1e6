package app.auth

/** The catalogue use case the home rails load their containers through (implemented by app.usecase.EpisodeListUseCaseImpl). */
interface EpisodeListUseCase
