/*
 * Returns the ProgramDetailsViewModel for a page inside a composable, held by the current
 * ViewModelStoreOwner and built through a Hilt entry point on the hosting Activity.
 */
package app.viewmodel

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contentdetail.program.ProgramDetailsViewModel
import app.contentdetail.program.ProgramDetailsViewModelFactory
import dagger.hilt.android.EntryPointAccessors
import tv.accedo.elevate.domain.model.cms.Page

@Composable
inline fun pageViewModel(
    page: Page,
    edgeToEdge: String,
    brand: String,
    timeStamp: Long,
    screenId: Long,
): ProgramDetailsViewModel {
    val viewModelStore = LocalViewModelStoreOwner.current
    // Fails with IllegalStateException outside a ViewModelStoreOwner.
    checkNotNull(viewModelStore) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Throws ClassCastException when the composition's context is not an Activity.
    val activity = LocalContext.current as Activity
    val factoryProvider = EntryPointAccessors.fromActivity(
        activity,
        FactoryProvider::class.java
    )
    // An existing model under the same page id is returned as is, so new argument values only take
    // effect on first creation.
    return viewModel(
        viewModelStoreOwner = viewModelStore,
        key = page.id,
        factory = ProgramDetailsViewModelFactory(
            assistedFactory = factoryProvider.providePageFactory(),
            page = page,
            edgeToEdge = edgeToEdge,
            brand = brand,
            timeStamp = timeStamp,
            screenId = screenId
        ),
    )
}
