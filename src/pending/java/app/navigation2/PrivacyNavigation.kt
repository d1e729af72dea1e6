/*
 * Returns a lambda that reads entries.privacyPage on each call, attaches it to TermsPrivacyRoute
 * through PageUrlHelpers.withPageId, and pushes the route with true.
 */
package app.navigation2

import app.navigation.AppNavigator
import app.pages.PageUrlHelpers
import app.pages.TermsPrivacyRoute
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries

internal fun PrivacyNavigation(
    entries: SpecialPagesEntries,
    navigator: AppNavigator
): () -> Unit {
    return {
        val route = PageUrlHelpers.withPageId(TermsPrivacyRoute, entries.privacyPage)
        navigator.push(route, true)
    }
}
