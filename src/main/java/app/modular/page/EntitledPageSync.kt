/*
 * Replaces the held page with its entitled variant when the user is logged in, reading auth state
 * at the moment sync is called.
 */
package app.modular.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.domain.model.cms.Page

class EntitledPageSync(
    private val page: Page,
    private val authState: State<AuthState>,
    private val pageState: MutableState<Page>,
) {
    fun sync() {
        if (authState.value.isLoggedIn) {
            // When logged out or without an entitled variant, pageState keeps the value it already
            // holds.
            page.entitledPage?.let {
                // Logged-in users see the entitled variant of the page
                pageState.value = Page(
                    id = it.id,
                    title = it.title,
                    template = it.template,
                    contentText = it.contentText,
                    containerList = it.containerList,
                    colorsMap = it.colorsMap,
                )
            }
        }
    }
}
