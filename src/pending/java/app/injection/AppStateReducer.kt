/*
 * Reducer that folds loaded configuration, navigation and locale values into a copy of the
 * application state. The status is held in a shared reference, so each call reads whatever value
 * that reference holds at that moment, not at construction.
 */
package app.injection

import app.locale.Localization2
import app.common.SubLevelNavigationItem
import app.common.TopLevelNavigationItem
import kotlin.jvm.internal.Ref
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.cms.ApplicationStatus

/**
 * Reducer to update the application state with loaded configuration data.
 */
class AppStateReducer(
    private val appStatus: Ref.ObjectRef<ApplicationStatus>,
    private val appConfiguration: ApplicationConfiguration,
    private val pageSettings: TopLevelNavigationItem,
    private val sections: List<SubLevelNavigationItem>,
    private val entries: List<TopLevelNavigationItem>,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val localeCode: String,
    private val countryCode: String,
    private val isAdult: Boolean,
    private val isDarkTheme: Boolean,
    private val updatedAt: Long
) : (ApplicationState) -> ApplicationState {

    override fun invoke(state: ApplicationState): ApplicationState {
        // Some fields take inputs with different names: searchEnabled from showHeader,
        // recommendationsEnabled from showFooter, blockVPNConnection from isAdult and
        // vpnErrorBarDisableAfter from updatedAt. All other state fields stay as they were.
        return state.copy(
            applicationStatus = appStatus.element,
            theme = appConfiguration.colorPalette,
            localization = appConfiguration.localization.let {
                // Rebuilt from the configuration's localization, keeping its strings and passing
                // the layout direction's enum name through b_2.e.
                Localization2(
                    layoutDirection = androidx.recyclerview.widget.b_2.e(it.layoutDirection.name),
                    strings = it.strings
                )
            },
            startingNavigationMenu = pageSettings,
            subNavigationRoutes = sections,
            navigationMenus = entries,
            searchEnabled = showHeader,
            recommendationsEnabled = showFooter,
            contentLocaleCode = localeCode,
            countryCode = countryCode,
            blockVPNConnection = isAdult,
            specialPagesEntries = appConfiguration.specialPagesEntries,
            isDarkTheme = isDarkTheme,
            vpnErrorBarDisableAfter = updatedAt
        )
    }
}
