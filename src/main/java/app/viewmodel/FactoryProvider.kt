/*
 * Exposes the assisted factories for show, program and movie details view models.
 */
package app.viewmodel

import app.contentdetail.program.ProgramDetailsViewModel
import app.contentdetail.show.ShowDetailsViewModel
import movie.detail.MovieDetailsViewModel

interface FactoryProvider {
    fun provideDetailFactory(): ShowDetailsViewModel.Factory

    /**
     * Used by pageViewModel, reached through a Hilt entry point.
     */
    fun providePageFactory(): ProgramDetailsViewModel.Factory

    fun providePlayerFactory(): MovieDetailsViewModel.MovieDetailsViewModelFactory
}
