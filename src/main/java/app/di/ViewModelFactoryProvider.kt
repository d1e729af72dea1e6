/*
 * Two argument-free accessors that return the factories used to build the see-all and category
 * view models.
 */
package app.di

import app.viewall.CategoryViewModel
import app.viewall.ViewAllViewModel

/** Reached from the activity's component: the factories of the "see all" and category lists' view models. */
interface ViewModelFactoryProvider {
    fun viewAllViewModelFactory(): ViewAllViewModel.Factory

    fun categoryViewModelFactory(): CategoryViewModel.ViewModelAssistedFactory
}
