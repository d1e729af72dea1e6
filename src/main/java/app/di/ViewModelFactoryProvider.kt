package app.di

import app.viewall.ViewAllViewModel

/** Reached from the activity's component: the factory of the "see all" list's view model. */
interface ViewModelFactoryProvider {
    fun viewAllViewModelFactory(): ViewAllViewModel.Factory
}
