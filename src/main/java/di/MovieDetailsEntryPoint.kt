/*
 * Lets code outside the graph obtain MovieDetailsViewModel's factory from the component.
 */
package di

import movie.detail.MovieDetailsViewModel

/** Reached from the activity's component: the factory of the movie details view model. */
interface MovieDetailsEntryPoint {
    fun factory(): MovieDetailsViewModel.MovieDetailsViewModelFactory
}
