/*
 * Declares the CMS reads the app depends on: locales, localized strings, menus, sub-navigation
 * routes, theme values and pages, each answered as a Result. Every call except fetchLocales takes
 * Metadata next to its id or collection key. The theme comes back as a map from String keys to Int
 * values.
 */
package app.repository

import app.status.Metadata
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.Localization
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.cms.LocaleData
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.SubNavigationRoute
import tv.accedo.elevate.domain.model.cms.TopNavigationMenu

/** The CMS repository: the stored configuration and the locales, strings, menus, routes, theme and pages of the CMS. */
interface AppRepository {
    /**
     * A StateFlow always holds a value, so a collector gets the current configuration at once and
     * then each later change.
     */
    val appConfiguration: StateFlow<ApplicationConfiguration>

    suspend fun fetchLocales(): Result<List<LocaleData>>

    suspend fun fetchLocalization(id: String, metadata: Metadata): Result<Localization>

    suspend fun fetchMenu(collectionKey: String, metadata: Metadata): Result<List<TopNavigationMenu>>

    suspend fun fetchRoutes(collectionKey: String, metadata: Metadata): Result<List<SubNavigationRoute>>

    suspend fun fetchTheme(collectionKey: String, metadata: Metadata): Result<Map<String, Int>>

    suspend fun getPage(id: String, metadata: Metadata): Result<Page>
}
