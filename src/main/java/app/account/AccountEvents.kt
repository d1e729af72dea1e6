/*
 * Each value is a lambda for Analytics.track that only sets the event name.
 */
package app.account

import analytics.AnalyticsEventBuilder

/** The analytics events of the account: a user signed in, a user signed out. */
val LoginEvent: AnalyticsEventBuilder.() -> Unit = { name = "login" }

val LogoutEvent: AnalyticsEventBuilder.() -> Unit = { name = "logout" }
