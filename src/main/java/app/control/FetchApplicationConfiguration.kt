package app.control

import app.control.model.ControlMetadata
import app.control.model.IntroAssetDto
import app.control.model.ThemeDto
import app.datastore.ApplicationConfigurationDataSourceImpl
import app.logging.runCatchingWithLog
import accedo.util.fetchEntry
import app.serialization.appJson as json
import app.status.Metadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first as firstValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import tv.accedo.elevate.domain.model.Localization
import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration
import tv.accedo.elevate.domain.model.cms.EntitledPage
import tv.accedo.elevate.domain.model.cms.IntroAsset
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.cms.SpecialPagesEntries
import tv.accedo.elevate.domain.model.cms.SubscriptionOptions
import tv.accedo.elevate.domain.model.login.CountryCodeList
import tv.accedo.elevate.data.control.AccedoControlRepositoryImpl as ControlRepository

/**
 * Builds the app's ApplicationConfiguration from CMS metadata and related entries fetched through
 * the repository. It writes the result to the configuration data store and falls back to the data
 * source's current state when the build fails.
 */
class FetchApplicationConfiguration(private val repository: ControlRepository) {

    /**
     * Declared as an extension on CoroutineScope, so the async blocks below start as children of
     * the caller's scope. Callers need a CoroutineScope receiver in context to invoke it.
     */
    suspend operator fun CoroutineScope.invoke(): ApplicationConfiguration {

        // Everything inside is one unit whose Result decides the return value. An exception that
        // escapes any step, such as a JSON decode, a cast or the data-store write, ends up in the
        // fallback at the end instead of a partial configuration.
        val localCache = runCatchingWithLog {

            // Failures of the metadata and intro-file fetches are replaced by default
            // objects, so later steps read default fields rather than aborting.
            val controlMetadata = repository.fetchMetadata().getOrElse { ControlMetadata() }
            val introAssetDto = repository.fetchAssets().getOrElse { IntroAssetDto() }

            // Without a stored locale, the CMS default locale is stored and used
            var localeCode = repository.localeStore.getLocaleCodeFlow().firstValue()
            if (localeCode.isEmpty()) {
                repository.localeStore.setLocaleCode(controlMetadata.defaultLocale)
                localeCode = controlMetadata.defaultLocale
            }

            // This locale-bearing metadata is passed to the theme, localization, routes, menu and
            // landing-page fetches. The special-pages fetch further down uses a default Metadata()
            // instead.
            val metadata = Metadata(localeCode)

            // Runs before any async block is started, so it is not overlapped with the other
            // fetches. A failure yields no locales rather than aborting.
            val locales = repository.fetchLocales().getOrNull() ?: emptyList()

            // Theme, localization, routes and menu run concurrently while the landing page is
            // fetched on the current coroutine. Each maps its failure to an empty value, so none
            // of them can fail the whole build.
            val theme = async {
                repository.fetchTheme(
                    controlMetadata.defaultThemeEntryId,
                    metadata
                ).getOrNull() ?: emptyMap()
            }

            val localizationProvider = async { repository.fetchLocalization(controlMetadata.dictionaryEntryId, metadata).getOrNull() ?: Localization.EMPTY  }
            val routesProvider = async { repository.fetchRoutes(controlMetadata.routesMapping, metadata).getOrNull() ?: emptyList() }
            val menuProvider = async { repository.fetchMenu(controlMetadata.mainMenuEntryId, metadata).getOrElse { emptyList() } }
            // Fetched with the logged-in landing page id, and Page.EMPTY stands in when it fails.
            val page = repository.getPage(controlMetadata.landingPageEntryId, metadata).getOrNull() ?: Page.EMPTY

            // The menu is awaited before the others because it has to be rewritten with the
            // landing page below.
            var menu = menuProvider.await()

            if (page != Page.EMPTY) {

                menu = menu.map {
                    // Only items pointing at the anonymous landing page get the logged-in page
                    // attached as entitledPage. For example, with anonymous id A, an item whose
                    // page.id is A gets the fields of the fetched page, and all other items pass
                    // through unchanged.
                    if (it.page.id == controlMetadata.landingPageEntryAnonymousId) it.copy(
                        page = it.page.copy(
                            entitledPage = EntitledPage(
                                id = page.id,
                                title = page.title,
                                template = page.template,
                                contentText = page.contentText,
                                containerList = page.containerList,
                                colorsMap = page.colorsMap
                            )
                        )
                    ) else it
                }
            }
            // The returned entry must be a JsonElement holding a JSON object. Otherwise the cast
            // or jsonObject throws and the stored configuration is returned instead.
            val content = repository.accedoOnePublishService.fetchEntry(repository.appContext, controlMetadata.specialPagesEntry, Metadata())

            val specialPagesEntries: SpecialPagesEntries = json.decodeFromJsonElement(
                SpecialPagesEntries.serializer(),
                (content as JsonElement).jsonObject
            )

            // The plans screen is kept in metadata as a JSON string, so it is parsed and then
            // decoded. The same decoded value fills both the V1 and V2 fields below.
            val subscriptionOptionsAnonymous: SubscriptionOptions = json.decodeFromJsonElement(
                SubscriptionOptions.serializer(),
                json.parseToJsonElement(controlMetadata.androidSubscriptionPlansScreen)
            )
            // Only enabled and skippable are taken from this decoded string. They are paired with
            // the URLs from the intro-file fetch, which may be defaults.
            val customIntro: ThemeDto = json.decodeFromString(ThemeDto.serializer(), controlMetadata.customIntro)
            val introAssets = IntroAsset(
                customIntro.enabled,
                customIntro.skippable,
                introAssetDto.primaryUrl,
                introAssetDto.secondaryUrl
            )
            // Awaited only after the decoding work, so these fetches overlap with it.
            val localization = localizationProvider.await()
            val routes= routesProvider.await()

            // countryCodes is wrapped as {list:…} so that a bare array decodes into
            // CountryCodeList. That decode succeeds only if appJson accepts the unquoted key.
            // timeoutForRefreshingHomepage is multiplied by 1000, so 30 becomes 30000.
            val configuration = ApplicationConfiguration(
                appName = controlMetadata.appName,
                ovpPageSize = controlMetadata.ovpPageSize,
                searchMinimumLetterThreshold = controlMetadata.searchMinimumLetterThreshold,
                searchInvokeTimeoutMillis = controlMetadata.searchInvokeTimeoutMillis,
                imageResizerServiceUrl = controlMetadata.imageResizerServiceUrl,
                playbackContinueWatchingUpdateInterval = controlMetadata.playbackContinueWatchingUpdateInterval,
                continueWatchingProgressPercentage = controlMetadata.continueWatchingProgressPercentage,
                brightcoveAccountId = controlMetadata.brightcoveAccountId,
                brightcovePolicyKey = controlMetadata.brightcovePolicyKey,
                jumpTvAppKey = controlMetadata.jumpTvAppKey,
                jumpTvEndpointUrl = controlMetadata.jumpTvEndpointUrl,
                ovpEndpoint = controlMetadata.ovpEndpointURL,
                colorPalette = theme.await(),
                availableLocales = locales,
                startingPageId = controlMetadata.landingPageEntryAnonymousId,
                startingPageLoggedInId = controlMetadata.landingPageEntryId,
                localization = localization,
                subNavigationRoutes = routes,
                topNavigationRoutes = menu,
                googleImaCustomVast = controlMetadata.googleImaCustomVast,
                carouselDisplayLimit = controlMetadata.carouselDisplayLimit,
                searchEnabled = controlMetadata.searchEnabled,
                recommendationsEnabled = controlMetadata.recommendationsEnabled,
                middlewareServiceUrl = controlMetadata.middlewareServiceUrl,
                countryDataList = json.decodeFromString(
                    CountryCodeList.serializer(),
                    "{list:${controlMetadata.countryCodes}}"
                ).list,
                minRequiredVersionAndroid = controlMetadata.minRequiredVersionAndroid,
                storeUrlAndroid = controlMetadata.storeUrlAndroid,
                favoritesServiceUrl = controlMetadata.favoritesServiceUrl,
                deliveryRuleId = controlMetadata.deliveryRuleId,
                timeoutForRefreshingHomepage = controlMetadata.timeoutForRefreshingHomepage * 1000,
                sideLoadCheckEnabled = controlMetadata.sideLoadCheckEnabled,
                sideLoadDialogDismissible = controlMetadata.sideLoadDialogDismissible,
                continueWatchingBaseUrl = controlMetadata.continueWatchingBaseUrl,
                resendOTPTimer = controlMetadata.resendOTPTimer,
                specialPagesEntries = specialPagesEntries,
                timeDelayToShowSkipIntro = controlMetadata.timeDelayToShowSkipIntro,
                skipIntroDisplayInterval = controlMetadata.skipIntroDisplayInterval,
                skipNextEpisodeCountdownTimer = controlMetadata.skipnextcountdowntimer,
                skipNextEpisodeCountDownDelay = controlMetadata.timedelaytoshowskipnextcountdowntimer,
                cuePointsFallback = controlMetadata.cuePointsFallback,
                androidSubscriptionPlansScreen = subscriptionOptionsAnonymous,
                androidSubscriptionPlansScreenV2 = subscriptionOptionsAnonymous,
                blockVpnConnections = controlMetadata.blockVpnConnections,
                enableSafeMode = controlMetadata.enableSafeMode,
                introAsset = introAssets,
                ratingPromptThreshold = controlMetadata.ratingPromptThreshold
            )
            // Persist the fresh configuration so it can serve as the fallback later
            (repository.applicationConfigurationDataSource as ApplicationConfigurationDataSourceImpl).appConfigDataStore.updateData { configuration }
            // The store write happens before this value is returned and inside the guarded block.
            // If the write fails, the fresh configuration is discarded and the fallback is
            // returned.
            configuration
        }
        // On any failure above, the result is whatever applicationConfigState holds at this
        // moment, not a freshly built configuration.
        return localCache.getOrElse {
            (repository.applicationConfigurationDataSource as ApplicationConfigurationDataSourceImpl).applicationConfigState.value
        }
    }

}
