/*
 * Adds a navigation destination at the template's route that shows a page in a locale info dialog
 * and tracks the screen.
 */
package app.pages

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ui.dialog.LocaleInfoDialog
import app.ui.tracking.trackScreen
import tv.accedo.elevate.domain.model.cms.Page

fun NavGraphBuilder.composePageScreen(
    page: Page,
    template: PageUrlTemplate,
    localeCode: String,
    onBack: () -> Unit
) {
    composable(
        route = template.urlFor(page),
        deepLinks = template.filters
    ) {
        // Dismissing the dialog calls onBack, and the page's title and contentText fill it.
        LocaleInfoDialog(
            finish = onBack,
            title = page.title,
            content = page.contentText,
            localeCode = localeCode,
        )

        trackScreen(
            template.template,
            "page"
        )
    }
}
