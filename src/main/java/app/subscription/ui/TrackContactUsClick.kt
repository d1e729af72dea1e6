/*
 * Sets the builder's event name to the voucher contact-us click event when invoked.
 */
package app.subscription.ui

import analytics.AnalyticsEventBuilder

public object TrackContactUsClick : Function1<AnalyticsEventBuilder, Unit> {

    override fun invoke(eventBuilder: AnalyticsEventBuilder) {
        eventBuilder.eventName = "voucher_contact-us_clicked"
    }
}
