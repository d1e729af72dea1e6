/*
 * Lets code outside the graph obtain ShowDetailsViewModel's factory from the component.
 */
package di

import app.contentdetail.show.ShowDetailsViewModel

/** Reached from the activity's component: the factory of the show details view model. */
interface ShowDetailsEntryPoint {
    fun showDetailsFactory(): ShowDetailsViewModel.Factory
}
