/*
 * Adapts the assisted factory to ViewModelProvider.Factory, converting the category type string to
 * a Category.Type before it builds a CategoryViewModel.
 */
package app.viewall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.accedo.elevate.domain.model.Category
import tv.accedo.elevate.domain.model.cms.Page

class CategoryViewModelFactory(
    private val factory: CategoryViewModel.ViewModelAssistedFactory,
    private val page: Page,
    private val categoryTitle: String,
    private val categoryId: String,
    private val categoryType: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.createViewModel(
            page,
            categoryTitle,
            categoryId,
            Category.Type.valueOf(categoryType)
        ) as T
    }
}
