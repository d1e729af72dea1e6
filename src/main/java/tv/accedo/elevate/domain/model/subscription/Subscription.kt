/*
 * Models a middleware subscription record with every field optional, so partial payloads still
 * decode, along with the enums it uses. The status and payment-method enums offer fromString
 * lookups by name.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

/**
 * One of the user's subscriptions as the middleware reports it; every field may be missing.
 */
@Serializable
data class Subscription(
    val code: String? = null,
    val endDate: String? = null,
    val priceCharged: Double? = null,
    val startDate: String? = null,
    val currencyCode: String? = null,
    val type: SubscriptionType? = null,
    val status: SubscriptionStatus? = null,
    val source: SubscriptionSource? = null,
    val error: ErrorType? = null,
    val paymentMethod: SubscriptionPaymentMethod? = null,
    val packageCode: Int = 0,
)

/**
 * The billing period of a subscription.
 */
@Serializable
enum class SubscriptionType { Monthly, Yearly }

/**
 * Whether a subscription renews or runs out at its end date.
 */
@Serializable
enum class SubscriptionStatus {
    Active, Cancelled;

    companion object {
        /**
         * Matches names ignoring case, so "active" and "ACTIVE" both give Active. An unknown value
         * gives null instead of throwing as valueOf would.
         */
        fun fromString(value: String): SubscriptionStatus? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

/**
 * The store a subscription was bought in.
 */
@Serializable
enum class SubscriptionSource { PlayStore }

/**
 * How a subscription is paid; ispName names the ISP when it is paid through one.
 */
@Serializable
enum class SubscriptionPaymentMethod(val ispName: String? = null) {
    /**
     * Neither constant passes ispName, so it stays null for both as declared.
     */
    CreditCard, ISP;

    companion object {
        /**
         * Uses the same case-insensitive lookup as SubscriptionStatus, so "isp" gives ISP and an
         * unknown value gives null.
         */
        fun fromString(value: String): SubscriptionPaymentMethod? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
