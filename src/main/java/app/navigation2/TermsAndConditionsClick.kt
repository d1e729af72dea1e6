/*
 * Click action that opens the terms-and-conditions page configured in the special pages entries.
 */
package app.navigation2

import app.navigation.AppNavigator
import app.pages.PageUrlTemplate
import app.pages.TermsRoute
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries

class TermsAndConditionsClick(
    private val entries: SpecialPagesEntries,
    private val presenter: AppNavigator) : () -> Unit {
    override fun invoke() {
        // The page id is put into the TermsRoute template and opened single-top, so clicking again
        // while it is on top does not push a duplicate.
        presenter.navigateSingleTop(
            PageUrlTemplate.PageUrlHelpers.withPageId(
                TermsRoute.INSTANCE,
                entries.termsAndConditionsPage
            ),
            launchSingleTop = true
        )
    }
}
