/*
 * Wraps one fixed movie ModuleViewState as a function that returns it.
 */
package tv.accedo.elevate.feature.search

import app.home.ModuleViewState

class MovieStateSupplier(private val state: ModuleViewState) : () -> ModuleViewState {
    override operator fun invoke(): ModuleViewState = state
}
