/*
 * Maps provider id strings, given as names or domains, to a Provider.
 */
package tv.accedo.elevate.domain.model.account

enum class Provider {
    FACEBOOK,
    GOOGLE,
    CUSTOM,
    UNKNOWN;

    companion object {
        fun getProvider(providerId: String?): Provider = when (providerId) {
            "FACEBOOK",
            "facebook.com" -> FACEBOOK

            "GOOGLE",
            "google.com" -> GOOGLE

            // A null or empty id gives UNKNOWN, and any other unmatched id gives CUSTOM.
            null,
            "" -> UNKNOWN

            else -> CUSTOM
        }
    }
}
