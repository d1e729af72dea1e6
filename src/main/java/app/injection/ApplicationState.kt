package app.injection

import app.common.SubLevelNavigationItem
import app.common.TopLevelNavigationItem
import app.locale.Localization as Localization2
import tv.accedo.elevate.domain.model.cms.ApplicationStatus
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries

/**
 * Representation of the application state that is being observed for subsequent rendering by the
 * UI and other related features.
 */
data class ApplicationState(
    val localeCode: String,
    val applicationStatus: ApplicationStatus,
    val theme: Map<String, Int>,
    val localization: Localization2,
    val startingNavigationMenu: TopLevelNavigationItem?,
    val subNavigationRoutes: List<SubLevelNavigationItem>,
    val navigationMenus: List<TopLevelNavigationItem>,
    val bottomNavigationMenus: List<TopLevelNavigationItem>,
    val searchEnabled: Boolean,
    val recommendationsEnabled: Boolean,
    val minRequiredVersionAndroid: String,
    val storeUrlAndroid: String,
    val sideLoadDialogDismissible: Boolean,
    val specialPagesEntries: SpecialPagesEntries,
    val blockVPNConnection: Boolean,
    val vpnErrorBarDisableAfter: Long,
    val isCastDialogDisabled: Boolean
)
