/*
 * Lets code outside the graph obtain ProgramDetailsViewModel's factory from the component.
 */
package di

import app.contentdetail.program.ProgramDetailsViewModel

/** Reached from the activity's component: the factory of the programme details view model. */
interface ProgramDetailsEntryPoint {
    fun programDetailsFactory(): ProgramDetailsViewModel.Factory
}
