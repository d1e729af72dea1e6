/*
 * Follows the same pattern for terms: the page id is read from termsAndConditionsPage when the
 * lambda is invoked, not when it is created, and the route is then pushed with true.
 */
package app.navigation2

import app.navigation.AppNavigator
import app.pages.PageUrlHelpers
import app.pages.TermsRoute
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries

internal fun TermsNavigation(
    entries: SpecialPagesEntries,
    navigator: AppNavigator
): () -> Unit {
    return {
        val route = PageUrlHelpers.withPageId(TermsRoute, entries.termsAndConditionsPage)
        navigator.push(route, true)
    }
}
