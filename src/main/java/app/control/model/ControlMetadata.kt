/*
 * Describes the app's remotely supplied configuration as one immutable, serializable record that
 * other code reads after decoding. Every property has a default, so a payload that omits a key
 * still decodes and yields that default, with empty strings standing for identifiers and URLs that
 * were not set. No value is checked on decode: a page size of zero, a negative interval or a
 * malformed URL passes through unchanged, so callers must range-check what they use. As a data
 * class it also provides structural equality and copy for deriving altered configurations.
 */
package app.control.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name replaces the Kotlin class name in the serial descriptor, so it is
 * the name written wherever a type name is recorded, such as a polymorphic type discriminator.
 * Property-level serial names map JSON keys that differ from the Kotlin names: a payload key
 * "dictionary" fills dictionaryEntryId and "blockvpnconnections" fills blockVpnConnections. Any
 * property without one is matched by its exact Kotlin name, so renaming such a property changes
 * the key it expects. Example: decoding {"defaultTheme":"t1"} gives defaultThemeEntryId "t1",
 * ovpPageSize 25 and searchInvokeTimeoutMillis 150.
 */
@Serializable
@SerialName("tv.accedo.elevate.data.control.model.ControlMetadata")
data class ControlMetadata(
    val appName: String = "",
    /**
     * The OVP endpoint base URL.
     */
    val ovpEndpointURL: String = "",
    /**
     * The app routes mapping.
     */
    val routesMapping: String = "",
    /**
     * The main menu entry id.
     */
    val mainMenuEntryId: String = "",
    /**
     * The default app locale.
     */
    val defaultLocale: String = "",
    /**
     * The dictionary entry ID.
     */
    @SerialName("dictionary")
    val dictionaryEntryId: String = "",
    /**
     * The landing page entry ID for anonymous users.
     */
    val landingPageEntryAnonymousId: String = "",
    /**
     * The landing page entry ID.
     */
    val landingPageEntryId: String = "",
    /**
     * The default theme entry ID.
     */
    @SerialName("defaultTheme")
    val defaultThemeEntryId: String = "",
    /**
     * The page size used for paging entries from OVP.
     */
    val ovpPageSize: Int = 25,
    /**
     * The search invoke timeout in milliseconds.
     */
    val searchInvokeTimeoutMillis: Long = 150,
    /**
     * The minimum number of letters that have to be typed before doing a search.
     */
    val searchMinimumLetterThreshold: Int = 3,
    /**
     * The image resizer service base URL.
     */
    val imageResizerServiceUrl: String = "",
    /**
     * The playback interval for updating continue watching items progress
     */
    val playbackContinueWatchingUpdateInterval: Int = 55,
    /**
     * The continue watching progress percentage
     */
    val continueWatchingProgressPercentage: Int = 95,
    /**
     * The Brightcove Account ID.
     */
    val brightcoveAccountId: String = "",
    /**
     * The Brightcove Policy Key.
     */
    val brightcovePolicyKey: String = "",
    /**
     * The Jump TV App Key.
     */
    val jumpTvAppKey: String = "",
    /**
     * The Jump TV endpoint URL.
     */
    val jumpTvEndpointUrl: String = "",
    /**
     * The Google IMA SDK custom vast url.
     */
    val googleImaCustomVast: String = "",
    /**
     * The maximum number of elements displayed in a carousel.
     */
    val carouselDisplayLimit: Int = 15,
    /**
     * Whether the search is enabled.
     */
    val searchEnabled: Boolean = true,
    /**
     * Whether recommendations are enabled.
     */
    val recommendationsEnabled: Boolean = true,
    /**
     * The middleware service URL.
     */
    val middlewareServiceUrl: String = "",
    /**
     * The country codes.
     */
    val countryCodes: String = "",
    /**
     * The minimum required version of the Android app.
     */
    val minRequiredVersionAndroid: String = "",
    /**
     * The Android store app URL.
     */
    val storeUrlAndroid: String = "",
    /**
     * The favorites service URL.
     */
    val favoritesServiceUrl: String = "",
    /**
     * The delivery rule id.
     */
    val deliveryRuleId: String = "",
    /**
     * The timeout for refreshing the homepage.
     */
    val timeoutForRefreshingHomepage: Int = 3600,
    /**
     * Whether the sideload check is enabled.
     */
    @SerialName("androidSideloadMessageActive")
    val sideLoadCheckEnabled: Boolean = false,
    /**
     * Whether the sideload dialog can be dismissed.
     */
    @SerialName("androidSideloadMessageDismissible")
    val sideLoadDialogDismissible: Boolean = true,
    val continueWatchingBaseUrl: String = "",
    val cuePointsFallback: String = "",
    val resendOTPTimer: Int = 3000,
    val specialPagesEntry: String = "",
    val timeDelayToShowSkipIntro: Int = 0,
    val skipIntroDisplayInterval: Int = 0,
    val skipnextcountdowntimer: Int = 0,
    val timedelaytoshowskipnextcountdowntimer: Int = 0,
    val androidSubscriptionPlansScreen: String = "",
    val androidSubscriptionPlansScreenV2: String = "",
    @SerialName("blockvpnconnections")
    val blockVpnConnections: Boolean = false,
    val vpnErrorBarDisableAfter: Long = 20L,
    val enableSafeMode: Boolean = false,
    val customIntro: String = "",
    val ratingPromptThreshold: Float = 0.2f,
)
