/*
 * Adapts ViewAllViewModel.Factory to ViewModelProvider.Factory, so a ViewModelProvider can build
 * the view model from the page, title, query, view-all type and container template held here.
 */
package app.viewall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.accedo.elevate.domain.model.cms.Page

internal class ViewAllViewModelFactory(
    private val factory: ViewAllViewModel.Factory,
    private val page: Page,
    private val title: String,
    private val query: String,
    private val viewAllType: String,
    private val containerTemplate: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The result is cast to T without checking modelClass, so whichever class is requested, a
        // ViewAllViewModel comes back.
        val vm: T = factory.create(page, title, query, viewAllType, containerTemplate) as T
        return vm
    }
}
