/*
 * Handles each movie details result. It first stores the movie, or replaces the whole state with
 * an error state on failure, and then rebuilds the action button list from the stored movie, the
 * login state and the user's package.
 */
package movie.detail

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.Action
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.isp.ContentProviderType
import tv.accedo.elevate.domain.model.subscription.canPlay

class RefreshContentLambda(
    private val viewModel: MovieDetailsViewModel,
) : suspend (Result<Movie>) -> Unit {
    override suspend fun invoke(it: Result<Movie>) {
        // Must run before the actions update below, which reads the movie back from the same
        // state.
        viewModel.uiState.update { state ->
            it.fold(
                onSuccess = { movie ->
                    state.copy(isLoading = false, movie = movie)
                },
                onFailure = {
                    MovieDetailViewState(isError = true)
                },
            )
        }

        viewModel.actionsState.update {
            // With no movie in state, the previous actions are kept unchanged.
            val movie = viewModel.stateFlow.value.movie ?: return@update it
            it.copy(
                actions = mutableListOf<Action>().apply {
                    // Free content: logged-in users get Play, others get WatchForFree.
                    if (movie.premiumContentType.isFree()) {
                        if (viewModel.controlState.value.loggedIn) {
                            add(Action.Play(movie, true))
                        } else {
                            add(Action.WatchForFree)
                        }
                    } else {
                        // Paid content: a free package gets Subscribe, a package that cannot play
                        // this content type gets RestrictedContentPlay, OSN or TOD content opens
                        // its external URL, and anything else gets Play; the first matching branch
                        // wins.
                        if (viewModel.userPackage.value.isFree()) {
                            add(Action.Subscribe)
                        } else if (!viewModel.userPackage.value.canPlay(movie.premiumContentType)) {
                            add(Action.RestrictedContentPlay)
                        } else if (movie.premiumContentType.isOsn()) {
                            add(Action.ExternalContentPlay(ContentProviderMetadata(ContentProviderType.OSN, movie.externalUrl)))
                        } else if (movie.premiumContentType.isTod()) {
                            add(Action.ExternalContentPlay(ContentProviderMetadata(ContentProviderType.TOD, movie.externalUrl)))
                        } else {
                            add(Action.Play(movie, true))
                        }
                    }

                    // Example: a free movie with a trailer and a logged-out user gives
                    // WatchForFree, PlayTrailer, Favorite, Share, with no Download.
                    if (movie.trailer.isNotEmpty()) {
                        add(Action.PlayTrailer(movie, true))
                    }
                    if (viewModel.controlState.value.loggedIn) add(Action.Download(movie))
                    add(Action.Favorite(movie, movie.isFavorite))
                    add(Action.Share(movie))
                },
            )
        }
    }
}
