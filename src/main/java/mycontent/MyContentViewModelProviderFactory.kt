/*
 * Lets a standard ViewModelProvider build MyContentViewModel for a fixed page by delegating to the
 * assisted factory.
 */
package mycontent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.accedo.elevate.domain.model.cms.Page

/**
 * Creates the assisted injected ViewModel for the given page.
 */
@Suppress("UNCHECKED_CAST")
internal class MyContentViewModelProviderFactory(
    private val factory: MyContentViewModel.MyContentViewModelFactory,
    private val page: Page,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: each call builds a new MyContentViewModel and casts it to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(page) as T
    }
}
