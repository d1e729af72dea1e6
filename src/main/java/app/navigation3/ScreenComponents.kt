/*
 * Supplies the factories used to build the view-all and category view models.
 */
package app.navigation3

import app.viewall.CategoryViewModel
import app.viewall.ViewAllViewModel

interface ScreenComponents {
    fun getHomeActions(): ViewAllViewModel.Factory
    fun getNavActions(): CategoryViewModel.ViewModelAssistedFactory
}
