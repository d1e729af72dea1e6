package app.control

import app.control.model.ControlMetadata
import app.control.model.IntroAssetDto
import app.control.model.ThemeDto
import app.datastore.ApplicationConfigurationDataSourceImpl
import app.flow.firstValue
import app.logging.runCatchingWithLog
import app.publish.fetchEntry
import app.serialization.json
import app.status.Metadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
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

class FetchApplicationConfiguration(private val repository: ControlRepository) {

    /**
     * Declared as an extension on CoroutineScope so the parallel fetches below are launched in the
     * caller's scope.
     */
    suspend operator fun CoroutineScope.invoke(): ApplicationConfiguration {

        val localCache = runCatchingWithLog {

            // Failures of the page refresh and app configuration load are replaced by default
            // objects, so later steps read default fields rather than aborting.
            val controlMetadata = repository.refreshPages().getOrElse { ControlMetadata() }
            val introAssetDto = repository.loadAppConfiguration().getOrElse { IntroAssetDto() }

            // Without a stored locale, the CMS default locale is stored and used
            var localeCode = repository.localeStore.localeCodeFlow().firstValue()
            // The default locale must be resolved before any locale-dependent fetch, since every
            // request below carries it as the metadata label.
            if (localeCode.isEmpty()) {
                repository.localeStore.setLocaleCode(controlMetadata.defaultLocale)
                localeCode = controlMetadata.defaultLocale
            }

            val metadata = Metadata(label = localeCode)

            val locales = repository.fetchLocales().getOrNull() ?: emptyList()

            // These async fetches are children of the receiver scope and each substitutes an empty
            // value on failure, so a failed fetch does not cancel its siblings.
            val theme = async {
                repository.fetchTheme(
                    controlMetadata.defaultThemeEntryId,
                    metadata
                ).getOrNull() ?: emptyMap()
            }

            val localizationProvider = async { repository.fetchLocalization(controlMetadata.dictionaryEntryId, metadata).getOrNull() ?: Localization.EMPTY  }
            val routesProvider = async { repository.fetchRoutes(controlMetadata.routesMapping, metadata).getOrNull() ?: emptyList() }
            val menuProvider = async { repository.fetchMenu(controlMetadata.mainMenuEntryId, metadata).getOrElse { emptyList() } }
            // The landing page is fetched on the current coroutine while theme, localization,
            // routes and menu load in parallel.
            val page = repository.getPage(controlMetadata.landingPageEntryId, metadata).getOrNull() ?: Page.EMPTY

            var menu = menuProvider.await()

            // The anonymous landing menu item is linked to the entitled landing page only when
            // that page loaded; on failure the menu stays as fetched.
            if (page != Page.EMPTY) {

                menu = menu.map {
                    // Only the item whose page id matches the anonymous landing entry is copied;
                    // all other items pass through unchanged.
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
            val content = fetchEntry(repository.onePublishService, repository.context, controlMetadata.specialPagesEntry, null)

            // The special pages entry is cast to JsonElement and read as an object; a different
            // type or a non-object element throws and sends the whole call to the cached fallback.
            val specialPagesEntries: SpecialPagesEntries = json.decodeFromJsonElement(
                SpecialPagesEntries.serializer(),
                (content as JsonElement).jsonObject
            )

            val subscriptionOptionsAnonymous: SubscriptionOptions = json.decodeFromJsonElement(
                SubscriptionOptions.serializer(),
                json.parseToJsonElement(controlMetadata.subscriptionPlansScreen)
            )
            val customIntro: ThemeDto = json.decodeFromString(ThemeDto.serializer(), controlMetadata.customIntro)
            val introAssets = IntroAsset(
                customIntro.enabled,
                customIntro.skippable,
                introAssetDto.primaryUrl,
                introAssetDto.secondaryUrl
            )
            val localization = localizationProvider.await()
            val routes= routesProvider.await()

            val configuration = ApplicationConfiguration(
                appTitle = controlMetadata.appName,
                pageSize = controlMetadata.ovpPageSize,
                searchThreshold = controlMetadata.searchMinimumLetterThreshold,
                searchDelayThreshold = controlMetadata.searchInvokeTimeoutMillis,
                imageResizerBaseUrl = controlMetadata.imageResizerServiceUrl,
                playbackContinueWatchingUpdateInterval = controlMetadata.playbackContinueWatchingUpdateInterval,
                continueWatchingProgressTimePercentage = controlMetadata.continueWatchingProgressPercentage,
                accountId = controlMetadata.brightcoveAccountId,
                policyKey = controlMetadata.brightcovePolicyKey,
                jumpPublicKey = controlMetadata.jumpTvAppKey,
                jumpTvEndpointUrl = controlMetadata.jumpTvEndpointUrl,
                ovpUrl = controlMetadata.ovpEndpointURL,
                theme = theme.await(),
                locales = locales,
                landingPageEntryAnonymousId = controlMetadata.landingPageEntryAnonymousId,
                landingPageEntryId = controlMetadata.landingPageEntryId,
                localization = localization,
                routes = routes,
                menu = menu,
                googleImaCustomVast = controlMetadata.googleImaCustomVast,
                carouselDisplayLimit = controlMetadata.carouselDisplayLimit,
                searchEnabled = controlMetadata.searchEnabled,
                recommendationsEnabled = controlMetadata.recommendationsEnabled,
                middlewareServiceUrl = controlMetadata.middlewareServiceUrl,
                countries = json.decodeFromString(
                    CountryCodeList.serializer(),
                    "{list:${controlMetadata.countryCodes}}"
                ).list,
                minRequiredVersionAndroid = controlMetadata.minRequiredVersionAndroid,
                storeUrlAndroid = controlMetadata.storeUrlAndroid,
                favoritesServiceUrl = controlMetadata.favoritesServiceUrl,
                deliveryRuleId = controlMetadata.deliveryRuleId,
                homepageTimeoutMillis = controlMetadata.timeoutForRefreshingHomepage * 1000,
                isSideLoadCheckEnabled = controlMetadata.sideLoadCheckEnabled,
                isSideLoadDialogDismissible = controlMetadata.sideLoadDialogDismissible,
                continueWatchingBaseUrl = controlMetadata.continueWatchingBaseUrl,
                resendOTPTimer = controlMetadata.resendOTPTimer,
                specialPagesEntries = specialPagesEntries,
                secondsToShowSkipIntroButton = controlMetadata.timeDelayToShowSkipIntro,
                secondsToShowSkipIntroButtonForRepeatedTimes = controlMetadata.skipIntroDisplayInterval,
                skipNextCountdownTimer = controlMetadata.skipnextcountdowntimer,
                timeDelayToShowSkipNextCountdownTimer = controlMetadata.timedelaytoshowskipnextcountdowntimer,
                cuePointsFallback = controlMetadata.cuePointsFallback,
                subscriptionOptionsAnonymous = subscriptionOptionsAnonymous,
                subscriptionOptionsLoggedIn = subscriptionOptionsAnonymous,
                blockVPNConnections = controlMetadata.blockVpnConnections,
                ratingPromptInterval = controlMetadata.ratingPromptInterval,
                safeModeEnabled = controlMetadata.enableSafeMode,
                customIntro = introAssets,
                ratingPromptThreshold = controlMetadata.ratingPromptThreshold
            )
            // Persist the fresh configuration so it can serve as the fallback later
            (repository.appConfigDataSource as ApplicationConfigurationDataSourceImpl).appConfigDataStore.a { configuration }
            configuration
        }
        // Any exception thrown inside the block, including the JSON decoding of special pages,
        // subscription plans, custom intro or country codes, falls back to the last configuration
        // state held by the data source instead of propagating.
        return localCache.getOrElse {
            (repository.appConfigDataSource as ApplicationConfigurationDataSourceImpl).applicationConfigState.value
        }
    }

}
