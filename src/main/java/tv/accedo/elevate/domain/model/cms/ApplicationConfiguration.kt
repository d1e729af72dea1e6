/*
 * Holds the application's settings as one serializable value: endpoints, keys, timers, feature
 * flags, navigation routes, locales and nested option objects. Every property except
 * resendOTPTimer has a default, so decoded input may leave the rest out. EMPTY gives a ready
 * instance built from the defaults plus a fixed OTP timer.
 */
package tv.accedo.elevate.domain.model.cms

import kotlinx.serialization.Serializable
import tv.accedo.elevate.domain.model.Localization
import tv.accedo.elevate.domain.model.login.CountryCode

/**
 * With kotlinx.serialization, a property that has a default is optional when decoding and takes
 * that default if absent. resendOTPTimer has no default, so input that lacks it fails to decode
 * with a missing-field error.
 */
@Serializable
data class ApplicationConfiguration(
    val appName: String = "",
    val ovpPageSize: Int = 25,
    val searchMinimumLetterThreshold: Int = 3,
    val searchInvokeTimeoutMillis: Long = 150L,
    val imageResizerServiceUrl: String = "",
    val playbackContinueWatchingUpdateInterval: Int = 55,
    val continueWatchingProgressPercentage: Int = 95,
    val brightcoveAccountId: String = "",
    val brightcovePolicyKey: String = "",
    val jumpTvAppKey: String = "",
    val jumpTvEndpointUrl: String = "",
    val ovpEndpoint: String = "",
    val colorPalette: Map<String, Int> = emptyMap(),
    val availableLocales: List<LocaleData> = emptyList(),
    val startingPageId: String = "",
    val startingPageLoggedInId: String = "",
    val topNavigationRoutes: List<TopNavigationMenu> = emptyList(),
    val localization: Localization = Localization.EMPTY,
    val subNavigationRoutes: List<SubNavigationRoute> = emptyList(),
    val playbackBookmarkUpdateInterval: Long = 15L,
    val googleImaCustomVast: String = "",
    val carouselDisplayLimit: Int = 15,
    val searchEnabled: Boolean = true,
    val recommendationsEnabled: Boolean = true,
    val middlewareServiceUrl: String = "",
    val countryDataList: List<CountryCode> = emptyList(),
    val minRequiredVersionAndroid: String = "",
    val storeUrlAndroid: String = "",
    val favoritesServiceUrl: String = "",
    val deliveryRuleId: String = "",
    val timeoutForRefreshingHomepage: Int = 3600,
    val sideLoadCheckEnabled: Boolean = false,
    val sideLoadDialogDismissible: Boolean = true,
    val continueWatchingBaseUrl: String = "",
    val resendOTPTimer: Int,
    val specialPagesEntries: SpecialPagesEntries = SpecialPagesEntries(),
    val timeDelayToShowSkipIntro: Int = 0,
    val skipIntroDisplayInterval: Int = 0,
    val skipNextEpisodeCountdownTimer: Int = 0,
    val skipNextEpisodeCountDownDelay: Int = 0,
    val cuePointsFallback: String = "",
    val androidSubscriptionPlansScreen: SubscriptionOptions = SubscriptionOptions(),
    val androidSubscriptionPlansScreenV2: SubscriptionOptions = SubscriptionOptions(),
    val blockVpnConnections: Boolean = false,
    val vpnErrorBarDisableAfter: Long = 10L,
    val enableSafeMode: Boolean = false,
    val introAsset: IntroAsset = IntroAsset(),
    val ratingPromptThreshold: Float = 0.2f
) {
    companion object {
        /**
         * EMPTY is a shared fallback instance. The constructor requires resendOTPTimer, so it is
         * passed here as 600, while every other property keeps its declared default, e.g.
         * ovpPageSize 25 and searchMinimumLetterThreshold 3. All properties are vals, so altered
         * configurations are made with copy() rather than by changing EMPTY.
         */
        val EMPTY = ApplicationConfiguration(
            resendOTPTimer = 600
        )
    }
}
