/*
 * Analytics builder that names the registration-back event and sets nothing else.
 */
package feature.login.phone

import analytics.AnalyticsEventBuilder

val TrackRegistrationBackClickEvent : AnalyticsEventBuilder.() -> Unit = {
    name = "svod_registration_back_clicked"
}
