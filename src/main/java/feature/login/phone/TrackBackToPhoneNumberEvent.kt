/*
 * Analytics builder that names the back-to-phone-number event and sets nothing else.
 */
package feature.login.phone

import analytics.AnalyticsEventBuilder

val TrackBackToPhoneNumberEvent : AnalyticsEventBuilder.() -> Unit = {
    name = "svod_back_to_phone_number"
}
