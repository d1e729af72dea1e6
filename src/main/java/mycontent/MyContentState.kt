/*
 * Immutable screen-wide state: sections, edit-mode flag, subscription type and page. EMPTY uses
 * every default (PackageType.Free, Page.EMPTY) and seeds the ViewModel's state flow.
 */
package mycontent

import androidx.compose.runtime.Immutable
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.subscription.PackageType

@Immutable
data class MyContentState(
    val modules: List<MyContentModuleState> = emptyList(),
    val isInEditMode: Boolean = false,
    val userSubscriptionType: PackageType = PackageType.Free,
    val page: Page = Page.EMPTY,
) {
    companion object {
        val EMPTY = MyContentState()
    }
}
